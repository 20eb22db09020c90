/*
 * Writes measurement logs through android.util.Log under one tag. Each get...Logger call makes a
 * new LogHelper bound to this owner at one level, and write joins a message with up to three
 * arguments before printing.
 */
package unnamed;

import android.util.Log;

import unnamed.measurement.PreferenceStore;

/**
 * The measurement library's logger: LogHelpers per level write to the Android log under one
 * tag; persistence gives the store where errors are sampled.
 */
public class LogOwner {
    public interface Persistence {
        PreferenceStore getPreferenceStore();
    }

    public final String tag;
    public Persistence persistence;

    public LogOwner(String tag, Persistence persistence) {
        this.tag = tag;
        this.persistence = persistence;
    }

    public LogHelper getErrorLogger() { return new LogHelper(this, Log.ERROR, false, false); }
    public LogHelper getWarningLogger() { return new LogHelper(this, Log.WARN, false, false); }
    public LogHelper getInfoLogger() { return new LogHelper(this, Log.INFO, false, false); }

    public void log(int level, String message) {
        Log.println(level, tag, message);
    }

    /** Writes the message and its non-null arguments at the helper's level. */
    public void write(int level, boolean verbose, boolean debuggable, String message, Object a, Object b, Object c) {
        StringBuilder sb = new StringBuilder(message == null ? "" : message);
        for (Object arg : new Object[]{a, b, c}) {
            if (arg != null) {
                // The separator is added only once text exists. Message "Failed" with arguments
                // null, 42 and "x" prints "Failed: 42: x", and a null message with argument "x"
                // prints "x".
                sb.append(sb.length() == 0 ? "" : ": ").append(arg);
            }
        }
        log(level, sb.toString());
    }

    /** An app id in logs: only its first character and its length. */
    public static Object sanitize(String appId) {
        // "abcdef" becomes "a...6"; an empty string and null are returned unchanged.
        return appId == null ? null : appId.isEmpty() ? appId : appId.charAt(0) + "..." + appId.length();
    }
}
