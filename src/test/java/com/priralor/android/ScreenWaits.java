/*
 * Polls a condition while draining the Robolectric main looper, and reads a view's text, for the
 * job tests.
 */
package com.priralor.android;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** What the job tests share: waiting for the app's calls to answer, reading a view's text. */
public final class ScreenWaits {
    private ScreenWaits() { }

    /** Runs the main looper (where Retrofit answers) until the condition holds, for up to ~10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pass, so one that already holds returns at once;
        // 1000 passes with 10 ms sleeps bound the wait.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Throws if no view has this id or if that view is not a TextView.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
