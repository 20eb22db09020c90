/*
 * A progress display that callers show, relabel, dismiss and give a cancel action to.
 */
package com.priralor.android.api;

public interface ProgressIndicator {
    void dismiss();

    boolean isShowing();

    void message(String pleaseWait);

    void onCancel(Action action);

    void show();

    /**
     * Action passed to onCancel, with a single no-argument method to run.
     */
    interface Action {
        void invoke();
    }
}
