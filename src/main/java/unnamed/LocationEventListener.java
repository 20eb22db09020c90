/*
 * Callback contract for location updates and id-tagged timed events.
 */
package unnamed;

public interface LocationEventListener {

    public void onUpdate(LocationUpdate update);

    boolean handleTimedEvent(long id, TimedEvent event);

}
