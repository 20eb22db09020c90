/*
 * Holds one Location fix in a final field, fixed once built.
 */
package unnamed;

import android.location.Location;

/** A location fix reported to a LocationEventListener. */
public class LocationUpdate {
    public final Location location;

    public LocationUpdate(Location location) {
        this.location = location;
    }
}
