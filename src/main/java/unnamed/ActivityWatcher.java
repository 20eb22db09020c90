package unnamed;

import android.app.Activity;

import android.arch.lifecycle.ReportFragment;

/** Attaches the lifecycle library's ReportFragment, which reports the activity's lifecycle events. */
public final class ActivityWatcher {
    public static void attachTo(Activity activity) {
        ReportFragment.injectIfNeededIn(activity);
    }
}
