/*
 * CanvasRenderer whose methods do nothing: events are ignored, draw leaves the canvas untouched,
 * and getHeight returns zero.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class NoOpRenderer implements CanvasRenderer {
    @Override
    public void onEvent(RenderEvent event) {

    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y, int lnPos) {

    }

    @Override
    public int getHeight() {
        return 0;
    }
}
