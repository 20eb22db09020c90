package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Where the view a showcase step highlights sits on the screen.
 */
public interface BoundsSource {
    /**
     * The view's bounds in window coordinates.
     */
    Rect getBounds();

    /**
     * The view's centre in window coordinates.
     */
    Point getPoint();
}
