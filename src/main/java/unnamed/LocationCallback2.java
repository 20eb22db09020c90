package unnamed;

import android.location.Location;

/**
 * Delivers one fixed Location to each listener passed to accept. The listener must be a
 * LocationUpdateListener or the cast throws.
 */
public final class LocationCallback2 implements LocationSink {
    public Location location;

    @Override
    public final void reset() {
        // no-op
    }

    /**
     * The dispatcher argument is not kept.
     */
    public LocationCallback2(LocationDispatcher dispatcher, Location location2) {
        this.location = location2;
    }

    @Override
    public final void accept(Object listener) {
        ((LocationUpdateListener) listener).onLocationChanged(this.location);
    }
}
