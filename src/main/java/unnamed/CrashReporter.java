/*
 * logException writes the throwable and its stack trace to the Android log at error level, under
 * the tag CrashReporter.
 */
package unnamed;

import android.util.Log;

/**
 * Reports uncaught exceptions. The crash-reporting service the app used is not available, so the
 * report goes to the log.
 */
public final class CrashReporter {
    public static void logException(Throwable throwable) {
        Log.e("CrashReporter", "Uncaught exception", throwable);
    }
}
