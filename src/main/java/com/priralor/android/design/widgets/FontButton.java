/*
 * A button that, after the AppCompat setup, hands its construction attributes to a FontHelper and
 * to a TextFontHelper, then passes each later text appearance change on to the FontHelper.
 */
package com.priralor.android.design.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.priralor.android.R;

import unnamed.FontHelper;
import unnamed.TextFontHelper;

/**
 * A {@link android.widget.Button Button} wrapper around {@link FontHelper}.
 */
public class FontButton extends AppCompatButton {

    public FontHelper fontHelper;

    public FontButton(Context context) {
        this(context, null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        // Defaults to the theme's buttonStyle attribute, which both helpers also receive as
        // defStyleAttr.
        this(context, attrs, R.attr.buttonStyle);
    }

    public FontButton(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fontHelper = new FontHelper<>(this);
        fontHelper.loadFromAttributes(context, attrs, defStyleAttr);
        // TextFontHelper stays a local, unlike fontHelper, so later text appearance changes reach
        // the FontHelper alone.
        TextFontHelper<FontButton> textFontHelper = new TextFontHelper<>(this);
        textFontHelper.loadFromAttributes(context, attrs, defStyleAttr);

    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);
        if (null != fontHelper)
            fontHelper.applyTextAppearance(getContext(), resId);
    }
}
