/*
 * While a text view is built from XML, decides whether the font of its text appearance should
 * apply, then hands that appearance to applyTextAppearance from FontHelper.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Applies the font of the text appearance a view's attributes name ({@code android:textAppearance})
 * when the view itself sets no font family, so a font given only by the appearance still shows.
 */
public class TextFontHelper<T extends TextView> extends FontHelper<T> {

    public TextFontHelper(T view) {
        super(view);
    }

    @Override
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // This first pass reads the view's own attributes and style through the TextAppearance
        // attribute set, to learn whether either font-family attribute is set directly.
        TypedArray own = context.obtainStyledAttributes(attrs, R.styleable.TextAppearance, defStyleAttr, 0);
        boolean hasOwnFont = own.hasValue(R.styleable.TextAppearance_fontFamily)
                || own.hasValue(R.styleable.TextAppearance_android_fontFamily);
        // Each TypedArray is recycled as soon as it is read, before the next one is obtained.
        own.recycle();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppCompatTextHelper, defStyleAttr, 0);
        int appearance = a.getResourceId(R.styleable.AppCompatTextHelper_android_textAppearance, 0);
        a.recycle();
        // A resource id of 0 means no appearance was named, so nothing is applied; a view with its
        // own font keeps it.
        if (!hasOwnFont && appearance != 0) {
            applyTextAppearance(context, appearance);
        }
    }
}
