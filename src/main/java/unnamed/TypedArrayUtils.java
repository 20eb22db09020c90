/*
 * Turns an array resource into a plain Java array of colours or drawables, reading each item by
 * index and recycling the TypedArray before returning.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Reads array resources whose items are colours or drawables (landing-page overlay and status-bar
 * colours, backgrounds).
 */
public final class TypedArrayUtils {

    /**
     * The colours of an array of colour items, in order; an item that is no colour gives 0.
     */
    public static int[] getColorArray(Context context, int arrayRes) {
        TypedArray array = context.getResources().obtainTypedArray(arrayRes);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            // The default 0 is a fully transparent colour in ARGB.
            colors[i] = array.getColor(i, 0);
        }
        // Recycled once reading ends, so the TypedArray must not be touched after this.
        array.recycle();
        return colors;
    }

    /**
     * The drawables of an array of drawable items, in order; an item that is no drawable gives
     * null.
     */
    public static Drawable[] getDrawableArray(Context context, int arrayRes) {
        TypedArray array = context.getResources().obtainTypedArray(arrayRes);
        Drawable[] drawables = new Drawable[array.length()];
        for (int i = 0; i < drawables.length; i++) {
            int resId = array.getResourceId(i, 0);
            // A resource id of 0 means the item named no resource, so no drawable lookup is tried.
            drawables[i] = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        }
        array.recycle();
        return drawables;
    }
}
