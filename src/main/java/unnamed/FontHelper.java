/*
 * Applies a font family read from styled attributes to the wrapped text view, either when the view
 * is created or when a text appearance is set. Both entry points obtain a TypedArray, pass it to
 * applyFont and then recycle it. applyFont picks which attribute to use, decides between a font
 * resource and a family name, and sets the typeface together with the declared text style.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Sets a text view's typeface from the font family its attributes or a text appearance name
 * ({@code app:fontFamily} or {@code android:fontFamily}): a font resource is loaded through
 * {@link ResourcesCompat}, any other value is taken as a system family name.
 */
public class FontHelper<T extends TextView> {
    public final T view;

    public FontHelper(T view) {
        this.view = view;
    }

    /**
     * Reads the font from the view's own attributes and its default style.
     */
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The default style resource is 0, so values come only from attrs and the theme's
        // defStyleAttr style.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextAppearance, defStyleAttr, 0);
        applyFont(context, a);
        a.recycle();
    }

    /**
     * Reads the font from a text appearance style, when the view's appearance changes.
     */
    public void applyTextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, R.styleable.TextAppearance);
        applyFont(context, a);
        a.recycle();
    }

    /**
     * The app attribute wins over the platform one; with neither set the typeface is left as it is.
     */
    public void applyFont(Context context, TypedArray a) {
        int index = a.hasValue(R.styleable.TextAppearance_fontFamily)
                ? R.styleable.TextAppearance_fontFamily : R.styleable.TextAppearance_android_fontFamily;
        if (!a.hasValue(index)) {
            return;
        }
        int style = a.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        // A plain string such as "sans-serif" has no resource id, so this gives 0 and the
        // Typeface.create branch runs. A value like "@font/x" gives a nonzero id whose type is
        // font.
        int fontId = a.getResourceId(index, 0);
        Typeface typeface;
        if (fontId != 0 && "font".equals(context.getResources().getResourceTypeName(fontId))) {
            typeface = ResourcesCompat.getFont(context, fontId);
        } else {
            typeface = Typeface.create(a.getString(index), style);
        }
        // Passing style again lets setTypeface fake bold or italic when the chosen typeface lacks
        // it.
        view.setTypeface(typeface, style);
    }
}
