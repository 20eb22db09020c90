/*
 * Adapts either a progress dialog or a progress-bar view to the ProgressIndicator interface that
 * callbacks use. Dialog indicators dismiss through a guarded path that skips activities already
 * finishing or destroyed and swallows dismissal exceptions. View indicators change visibility
 * through post, and only while attached to a window. Cancel actions are forwarded from the
 * dialog's cancel listener or from the bar's own cancel listener.
 */
package com.priralor.android.api;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import com.priralor.android.design.widgets.CanceledOnDetachedProgressBar;

import unnamed.AppProgressDialog;
import android.support.v4.view.ViewCompat;

public class Indicator {
    public static ProgressIndicator createDialog(Context context, boolean cancellable) {
        return Indicator.create((new AppProgressDialog(context, cancellable)));
    }

    public static void dismiss(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        if (!dialog.isShowing()) {
            return;
        }

        // A dialog's context is normally a wrapper around the one it was built with, so the base
        // context is checked to find the Activity.
        Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();

        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            // The window of a finishing or destroyed activity may already be gone, so the dialog
            // is left alone.
            if (activity.isFinishing()) {
                return;
            }

            // isDestroyed exists only from API 17, hence the version guard.
            if (Indicator.isAtLeast17()) {
                if (!activity.isDestroyed()) {
                    Indicator.dismissWithTryCatch(dialog);
                }
            } else {
                Indicator.dismissWithTryCatch(dialog);
            }
        } else { // if the Context used wasn't an Activity, then dismiss it too
            Indicator.dismissWithTryCatch(dialog);
        }
    }

    public static void dismissWithTryCatch(Dialog dialog) {
        // Any exception from dismiss is swallowed, such as one thrown when the window is already
        // detached.
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    public static <T extends ProgressDialog> ProgressIndicator create(T dialog) {
        return new ProgressIndicator() {
            @Override
            public void dismiss() {
                Indicator.dismiss(dialog);
            }

            @Override
            public boolean isShowing() {
                return dialog != null && dialog.isShowing();
            }

            @Override
            public void message(String message) {
                if (dialog != null) {
                    dialog.setMessage(message);
                }
            }

            @Override
            public void onCancel(ProgressIndicator.Action action) {
                if (dialog != null) {
                    // Replaces any earlier cancel listener, so only the latest onCancel action
                    // runs.
                    dialog.setOnCancelListener((dialogInterface) -> {
                        if (action != null) {
                            action.invoke();
                        }
                    });
                }
            }

            @Override
            public void show() {
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        };
    }

    public static <T extends CanceledOnDetachedProgressBar> ProgressIndicator create(T progressBar) {
        return new ProgressIndicator() {
            @Override
            public void dismiss() {
                // On a detached bar nothing happens, and it keeps its current visibility.
                if (progressBar != null && ViewCompat.isAttachedToWindow(progressBar)) {
                    progressBar.post(() -> progressBar.setVisibility(View.GONE));
                }
            }

            @Override
            public boolean isShowing() {
                // Reads visibility at once, while show and dismiss apply later through post, so
                // isShowing right after show can still return false.
                return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
            }

            @Override
            public void message(String message) {

            }

            @Override
            public void onCancel(ProgressIndicator.Action action) {
                if (progressBar != null) {
                    progressBar.setCancelListener((bar) -> {
                        if (action != null) {
                            action.invoke();
                        }
                    });
                }
            }

            @Override
            public void show() {
                if (progressBar != null && ViewCompat.isAttachedToWindow(progressBar)) {
                    progressBar.post(() -> progressBar.setVisibility(View.VISIBLE));
                }
            }
        };
    }

    /**
     * JELLY_BEAN_MR1 is API 17, the first level that has Activity.isDestroyed.
     */
    public static boolean isAtLeast17() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
