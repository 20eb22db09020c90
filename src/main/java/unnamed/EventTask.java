/*
 * Runnable that carries one event's data and, when run, passes all of it unchanged, with the
 * owning logger, to EventLogger.logEvent. The arguments are captured at construction, so the event
 * keeps the timestamp, screen and session values from when it was created, not from when it runs.
 */
package unnamed;

import android.os.Bundle;

public final class EventTask implements Runnable {

        public EventLogger owner;
        public String eventName;
        public String screenName;
        public long timestamp;
        public Bundle params;
        public boolean logOnly;
        public boolean immediate;
        public boolean persistent;
        public String sessionId;

        public EventTask(EventLogger logger, String eventName, String screenName, long timestamp, Bundle params, boolean logOnly, boolean immediate, boolean persistent, String sessionId){
            owner = logger;
            this.eventName = eventName;
            this.screenName = screenName;
            this.timestamp = timestamp;
            this.params = params;
            this.logOnly = logOnly;
            this.immediate = immediate;
            this.persistent = persistent;
            this.sessionId = sessionId;
        }

        @Override
        public final void run() {
            EventLogger.logEvent(owner, eventName, screenName, timestamp, params, logOnly, immediate, persistent, sessionId);
        }
    }
