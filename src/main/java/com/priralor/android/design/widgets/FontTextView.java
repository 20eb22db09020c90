/*
 * A text view that keeps both a FontHelper and a TextFontHelper as fields, each fed the
 * constructor attributes after the AppCompat setup. Text appearance changes made later go to the
 * FontHelper only.
 */
package com.priralor.android.design.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import unnamed.FontHelper;
import unnamed.TextFontHelper;

/**
 * A {@link android.widget.TextView TextView} wrapper around {@link FontHelper}.
 */
public class FontTextView extends AppCompatTextView {

    public FontHelper fontHelper;
    /**
     * Kept as a field here, though setTextAppearance does not forward to it.
     */
    public TextFontHelper textFontHelper;
    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        // Uses the framework's textViewStyle attribute, not an app attribute, as the default
        // style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fontHelper = new FontHelper<>(this);
        fontHelper.loadFromAttributes(context, attrs, defStyleAttr);
        textFontHelper=new TextFontHelper<>(this);
        textFontHelper.loadFromAttributes(context,attrs,defStyleAttr);
    }

    @Override
    public void setTextAppearance(int resId) {
            super.setTextAppearance(resId);
        if(null != fontHelper)
            fontHelper.applyTextAppearance(getContext(), resId);
    }
}
