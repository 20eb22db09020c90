/*
 * Holds only the time given at construction, which never changes.
 */
package unnamed;

/** An event that happened at a time, reported to a LocationEventListener. */
public class TimedEvent {
    public final long timeMillis;

    public TimedEvent(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
