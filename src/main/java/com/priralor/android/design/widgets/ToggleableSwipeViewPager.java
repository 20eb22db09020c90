/*
 * A ViewPager whose paging can be switched off: while swipeEnabled is false, it neither intercepts
 * nor consumes touch events.
 */
package com.priralor.android.design.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ToggleableSwipeViewPager extends ViewPager {
    public boolean swipeEnabled = true;

    public ToggleableSwipeViewPager(Context context) {
        super(context);
    }

    public ToggleableSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuiting keeps the superclass from seeing the event while disabled, so returning
        // false leaves the touch to child views.
        return this.swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.swipeEnabled && super.onTouchEvent(ev);
    }

    public void setPagingEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
