/*
 * Builds round placeholder drawables. create upper-cases the text and wraps it, with a fill
 * colour, in a new LetterIcon, which sizes everything from its bounds each time it draws. Alpha
 * and colour filters go to both paints, so the circle and the letters fade together.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Makes the round icons that stand in for a missing picture: a filled circle with a letter or two
 * in white at its centre. The icon takes the size of the view it is drawn in.
 */
public class LetterIconFactory {
    /**
     * The factory has no fields, so every caller gets the same behaviour from this one instance.
     */
    public static final LetterIconFactory INSTANCE = new LetterIconFactory();

    public static LetterIconFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The text is shown in upper case.
     */
    public Drawable create(String text, int color) {
        // Upper-cases with the default locale and builds a new drawable on every call; nothing is
        // cached.
        return new LetterIcon(text.toUpperCase(), color);
    }

    /**
     * The drawable itself; the text height is half the circle's diameter.
     */
    public static class LetterIcon extends Drawable {
        public final String text;
        public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public LetterIcon(String text, int color) {
            this.text = text;
            circlePaint.setColor(color);
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // The smaller side sets the size. In a 100x60 view the circle is 60 across and
            // centred, and the text size is 30.
            float diameter = Math.min(bounds.width(), bounds.height());
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), diameter / 2, circlePaint);
            textPaint.setTextSize(diameter / 2);
            // The baseline sits below the centre by half the glyphs' height.
            float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            circlePaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circlePaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the area outside the circle is never drawn, so the corners show
            // what lies behind.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
