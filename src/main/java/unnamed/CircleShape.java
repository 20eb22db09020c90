/*
 * Draws a filled circle for a showcase highlight, sizing its radius from the bounds of a target
 * and optionally following later bound changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class CircleShape implements ShowcaseShape {

    public int radius = 200;

    public boolean autoSize = true;

    public CircleShape() {}

    public CircleShape(int size) {
        radius = size;
    }

    public CircleShape(Rect bounds) {
        this(getHalfSize(bounds));
    }

    public CircleShape(BoundsSource source) {
        this(source.getBounds());
    }

    public static int getHalfSize(Rect bounds) {
        // Half the larger side, so a 300 by 100 rect gives 150 and the circle covers the whole
        // box.
        return Math.max(bounds.width(), bounds.height()) / 2;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int cx, int cy, int offset) {
        if(radius > 0) {
            canvas.drawCircle(cx, cy, radius + offset, paint);
        }
    }

    @Override
    public void onBoundsChanged(BoundsSource source) {
        // With autoSize off, a radius set by hand survives bound changes.
        if(autoSize) {
            radius = getHalfSize(source.getBounds());
        }
    }

    @Override
    public int getHeight() {
        return radius * 2;
    }
}
