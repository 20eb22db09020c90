/*
 * Chooses the four fragment transition animations from the decor view's layout direction.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewCompat;

import com.priralor.android.R;

/**
 * The slide animations for a screen laid over an activity's content, in the order
 * FragmentTransaction.setCustomAnimations takes them: enter, exit, pop enter, pop exit. Screens
 * come in from the end edge and leave towards it, mirrored when the activity is laid out right to
 * left.
 */
public final class ScreenInsets {

    public static int[] animationsFor(Activity activity) {
        // The direction is read from the window's decor view, so the choice follows the layout
        // direction resolved at call time.
        boolean rightToLeft = ViewCompat.getLayoutDirection(activity.getWindow().getDecorView())
                == ViewCompat.LAYOUT_DIRECTION_RTL;
        if (rightToLeft) {
            // Right to left swaps left and right in every slot. For example, slot 0 becomes
            // enter_from_left instead of enter_from_right, and slot 3 becomes exit_from_left
            // instead of exit_from_right.
            return new int[] {R.anim.enter_from_left, R.anim.exit_from_right,
                    R.anim.enter_from_right, R.anim.exit_from_left};
        }
        return new int[] {R.anim.enter_from_right, R.anim.exit_from_left,
                R.anim.enter_from_left, R.anim.exit_from_right};
    }
}
