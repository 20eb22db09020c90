/*
 * A ProgressBar that reports its own removal from the window: once the base class has finished its
 * detach handling, it hands itself to the listener set through setCancelListener, if one is set.
 */
package com.priralor.android.design.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CanceledOnDetachedProgressBar extends ProgressBar {
    /**
     * Holds one listener at a time; each call to setCancelListener replaces it, and null turns the
     * callback off.
     */
    public DetachListener cancelListener;

    public CanceledOnDetachedProgressBar(Context context) {
        super(context);
    }

    public CanceledOnDetachedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanceledOnDetachedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCancelListener(DetachListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }

    public DetachListener getCancelListener() {
        return cancelListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != cancelListener)
            cancelListener.onDetached(this);
    }

    public interface DetachListener {
        public void onDetached(ProgressBar view);
    }
}
