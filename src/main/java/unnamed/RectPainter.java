/*
 * Rectangle shape centered on the origin whose bounds are rebuilt from a width and height whenever
 * the size changes; fillWidth sets the width to Integer.MAX_VALUE. draw moves the bounds to a
 * center and grows them by selectedPosition on every side: width 100, height 40, center (200, 300)
 * and 8 draw 142, 272, 258, 328.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectPainter implements ShowcaseShape {
	public Rect bounds;

	public int height = 0;
	public int width = 0;
	public boolean fillWidth = false;
	public boolean updateOnChange = true;

	public RectPainter(int width, int height) {
		this.width = width;
		this.height = height;
		computeBounds();
	}

	public RectPainter(Rect size, boolean fillWidth) {
		this.fillWidth = fillWidth;

		height = size.height();
		if (fillWidth)
			width = Integer.MAX_VALUE;
		else
			width = size.width();

		computeBounds();
	}

	@Override
	public void draw(Canvas canvas, Paint paint, int centerX, int centerY, int selectedPosition) {
		if (bounds.isEmpty()) return;

		canvas.drawRect(bounds.left + centerX - selectedPosition, bounds.top + centerY - selectedPosition, bounds.right + centerX + selectedPosition, bounds.bottom + centerY + selectedPosition, paint);
	}

	@Override
	public void onBoundsChanged(BoundsSource boundsSource) {
		// With updateOnChange off, the size given at construction is kept.
		if (!updateOnChange) return;

		Rect size = boundsSource.getBounds();

		height = size.height();
		if (fillWidth)
			width = Integer.MAX_VALUE;
		else
			width = size.width();

		computeBounds();
	}

	public final void computeBounds() {
		// Halving truncates, so an odd width of 101 gives -50 to 50, one pixel narrower.
		bounds = new Rect(-width / 2, -height / 2, width / 2, height / 2);
	}

	@Override
	public int getHeight() {
		return height;
	}
}
