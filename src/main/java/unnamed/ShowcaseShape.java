/*
 * Contract for mask shapes: the view reports bounds through onBoundsChanged, and the shape is then
 * drawn around the highlighted view's centre with draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The shape a FeatureShowcaseView cuts out of its mask around the highlighted view (CircleShape,
 * RectPainter).
 */
public interface ShowcaseShape {
    /**
     * Draws the shape centred on (centerX, centerY), grown by padding pixels on every side.
     */
    void draw(Canvas canvas, Paint paint, int centerX, int centerY, int padding);

    /**
     * Called when the highlighted view's bounds are known or have changed.
     */
    void onBoundsChanged(BoundsSource boundsSource);

    int getHeight();
}
