/*
 * An abstract logger with two logEvent forms. One logs a named value with its origin and
 * timestamp. The other logs an event with a screen name, parameters, flags and a session id. The
 * static helpers only forward to the instance methods with the same arguments, and SessionConfig
 * wraps the LongPreference that holds the timeout.
 */
package unnamed;

import android.os.Bundle;

/** Logs measurement events and user properties; its session settings hold the session timeout. */
public abstract class EventLogger {
    public static class SessionConfig {
        public final LongPreference timeoutPreference;

        public SessionConfig(LongPreference timeoutPreference) {
            this.timeoutPreference = timeoutPreference;
        }
    }

    public abstract SessionConfig getSessionConfig();
    public abstract LogOwner getLogger();
    public abstract void logEvent(String origin, String name, Object value, long timestamp);
    public abstract void logEvent(String eventName, String screenName, long timestamp, Bundle params, boolean logOnly,
                                  boolean immediate, boolean persistent, String sessionId);

    /**
     * This only forwards the call; a null logger throws NullPointerException.
     */
    public static void logEvent(EventLogger logger, String origin, String name, Object value, long timestamp) {
        logger.logEvent(origin, name, value, timestamp);
    }

    public static void logEvent(EventLogger logger, String eventName, String screenName, long timestamp, Bundle params,
                                boolean logOnly, boolean immediate, boolean persistent, String sessionId) {
        logger.logEvent(eventName, screenName, timestamp, params, logOnly, immediate, persistent, sessionId);
    }
}
