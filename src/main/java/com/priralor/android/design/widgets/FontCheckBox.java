/*
 * A check box that runs the AppCompat setup first and then lets a FontHelper and a TextFontHelper
 * read the same attributes and default style. After construction, only the FontHelper is kept, and
 * it receives each resource id given to setTextAppearance.
 */
package com.priralor.android.design.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.priralor.android.R;

import unnamed.FontHelper;
import unnamed.TextFontHelper;

/**
 * A {@link android.widget.CheckBox CheckBox} wrapper around {@link FontHelper}.
 */
public class FontCheckBox extends AppCompatCheckBox {

    public FontHelper fontHelper;

    public FontCheckBox(Context context) {
        this(context, null);
    }

    public FontCheckBox(Context context, AttributeSet attrs) {
        // Without an explicit style the theme's checkboxStyle attribute is used for the base class
        // and both helpers.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public FontCheckBox(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fontHelper = new FontHelper<>(this);
        fontHelper.loadFromAttributes(context, attrs, defStyleAttr);
        TextFontHelper<FontCheckBox> textFontHelper = new TextFontHelper<>(this);
        textFontHelper.loadFromAttributes(context, attrs, defStyleAttr);

    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);
        // The null check makes the call pass straight through while fontHelper is unset.
        if (null != fontHelper)
            fontHelper.applyTextAppearance(getContext(), resId);
    }
}
