/*
 * An input field from the design library whose constructor attributes go to a FontHelper, which
 * also receives each later text appearance change; no TextFontHelper is created for this widget.
 */
package com.priralor.android.design.widgets;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

import com.priralor.android.R;

import unnamed.FontHelper;

/**
 * A {@link android.widget.EditText EditText} wrapper around {@link FontHelper}.
 */
public class FontEditText extends TextInputEditText {

    public FontHelper fontHelper;

    public FontEditText(Context context) {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        // Uses the theme's editTextStyle as the default style attribute, passed to both the
        // superclass and the helper.
        this(context, attrs, R.attr.editTextStyle);
    }

    public FontEditText(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fontHelper = new FontHelper<>(this);
        fontHelper.loadFromAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);
        if (null != fontHelper)
            fontHelper.applyTextAppearance(getContext(), resId);
    }
}
