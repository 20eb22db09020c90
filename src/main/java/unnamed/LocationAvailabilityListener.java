/*
 * Delivers a stored LocationAvailability to a LocationCallback when the listener holder notifies
 * it; a failed notification does nothing.
 */
package unnamed;

import com.google.android.gms.location.LocationCallback;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityListener implements ListenerHolder.Notifier {
    public LocationAvailability availability;

    public LocationAvailabilityListener(ClientHolder clientHolder, LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    @Override
    public final void onNotifyListenerFailed() {
    }

    /**
     * The listener object must be a LocationCallback, or the cast throws.
     */
    @Override
    public final void notifyListener(Object obj) {
        ((LocationCallback) obj).onLocationAvailability(this.availability);
    }
}
