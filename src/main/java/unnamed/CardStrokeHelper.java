/*
 * Draws a card's border as a GradientDrawable foreground that follows the card's corner radius. It
 * also widens the card's content padding by the stroke width so content is not covered. Attributes
 * are read once through loadAttributes, and each setter rebuilds the foreground; only width
 * changes also move the padding.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.R;
import android.support.design.card.MaterialCardView;

public class CardStrokeHelper {
    public final MaterialCardView card;
    public int strokeColor;
    public int strokeWidth;
    /**
     * Width last added to the padding; updateContentPadding uses it to apply only the difference.
     */
    private int paddedStrokeWidth;

    public CardStrokeHelper(MaterialCardView materialCardView) {
        this.card = materialCardView;
    }

    public void loadAttributes(TypedArray typedArray) {
        this.strokeColor = typedArray.getColor(R.styleable.MaterialCardView_strokeColor, -1);
        this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.MaterialCardView_strokeWidth, 0);
        updateForeground();
        updateContentPadding();
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        updateForeground();
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        updateForeground();
        updateContentPadding();
    }

    public void updateForeground() {
        this.card.setForeground(createStrokeDrawable());
    }

    /**
     * Adjusts the current padding by the change in width since the last call, so the stroke width
     * is counted only once per side.
     */
    public final void updateContentPadding() {
        // Example: width goes from 0 to 4, so each side gains 4; then from 4 to 2, so each side
        // loses 2, leaving a net 2.
        int delta = this.strokeWidth - this.paddedStrokeWidth;
        this.paddedStrokeWidth = this.strokeWidth;
        this.card.setContentPadding(this.card.getContentPaddingLeft() + delta, this.card.getContentPaddingTop() + delta, this.card.getContentPaddingRight() + delta, this.card.getContentPaddingBottom() + delta);
    }

    public final Drawable createStrokeDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(this.card.getRadius());
        int color = this.strokeColor;
        // -1, the attribute default, means no stroke; the drawable then carries only the corner
        // radius.
        if (color != -1) {
            gradientDrawable.setStroke(this.strokeWidth, color);
        }
        return gradientDrawable;
    }
}
