/*
 * Wraps one Location for a ListenerHolder. notifyListener casts the listener to LocationListener
 * and hands it the location, and a failed delivery is ignored.
 */
package unnamed;

import com.google.android.gms.location.LocationListener;

import android.location.Location;

/**
 * Delivers one fixed Location to each listener passed to accept. The listener must be a
 * LocationUpdateListener or the cast throws.
 */
public final class LocationNotifier implements ListenerHolder.Notifier {
    public Location location;

    @Override
    public final void onNotifyListenerFailed() {
        // no-op
    }

    /**
     * The dispatcher argument is not kept.
     */
    public LocationNotifier(ListenerRegistration dispatcher, Location location2) {
        this.location = location2;
    }

    /**
     * A listener of any other type throws ClassCastException here.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((LocationListener) listener).onLocationChanged(this.location);
    }
}
