/*
 * Implementations paint one line, lnPos, at the given x and y with the caller's paint, and report
 * their height.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws one line of content on a canvas and hears render events. */
public interface CanvasRenderer {
    void onEvent(RenderEvent event);
    void draw(Canvas canvas, Paint paint, int x, int y, int lnPos);
    int getHeight();
}
