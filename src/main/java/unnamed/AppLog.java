/*
 * debug and error pass the tag and message straight to Log.d and Log.e, with no filtering by
 * level.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log: debug and error lines through android.util.Log.
 */
public final class AppLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
