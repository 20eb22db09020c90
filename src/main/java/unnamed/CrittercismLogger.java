/*
 * Writes info-level logcat lines under the fixed "Crittercism" tag, including the throwable's
 * stack trace.
 */
package unnamed;

import android.util.Log;

/** The crash reporter's log. */
public final class CrittercismLogger {
    public static void i(String message, Throwable t) {
        Log.i("Crittercism", message, t);
    }
}
