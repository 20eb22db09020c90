/*
 * A radio button that runs the AppCompat setup, then has a FontHelper and a TextFontHelper read
 * its attributes in that order. Only the FontHelper is kept as a field, so it alone receives text
 * appearance changes made after construction.
 */
package com.priralor.android.design.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.priralor.android.R;

import unnamed.FontHelper;
import unnamed.TextFontHelper;

/**
 * A {@link android.widget.RadioButton RadioButton} wrapper around {@link FontHelper}.
 */
public class FontRadioButton extends AppCompatRadioButton {

    public FontHelper fontHelper;

    public FontRadioButton(Context context) {
        this(context, null);
    }

    public FontRadioButton(Context context, AttributeSet attrs) {
        // Falls back to the theme's radioButtonStyle attribute as the default style for the
        // superclass and both helpers.
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public FontRadioButton(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fontHelper = new FontHelper<>(this);
        fontHelper.loadFromAttributes(context, attrs, defStyleAttr);
        TextFontHelper<FontRadioButton> textFontHelper = new TextFontHelper<>(this);
        textFontHelper.loadFromAttributes(context, attrs, defStyleAttr);

    }

    @Override
    public void setTextAppearance(int resId) {
            super.setTextAppearance(resId);
        // Skips the helper while fontHelper is null, leaving only the base class appearance
        // change.
        if(null != fontHelper)
            fontHelper.applyTextAppearance(getContext(), resId);
    }
}
