/*
 * Forwards Google location updates to a ListenerHolder. Each location result or availability
 * change is wrapped, together with this holder, in a notifier object and handed to notifyListener.
 * close clears the holder while holding this instance's lock.
 */
package unnamed;

import com.google.android.gms.location.LocationCallback;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class ClientHolder extends GoogleLocationCallback {

    public final ListenerHolder<LocationCallback> callback;

    public ClientHolder(ListenerHolder<LocationCallback> callback) {
        this.callback = callback;
    }

    public final synchronized void close() {
        callback.clear();
    }

    @Override
    public final void onLocationResult(final LocationResult locationResult) {
        callback.notifyListener(new ResultNotifier(this, locationResult));
    }

    @Override
    public final void onLocationAvailability(final LocationAvailability locationAvailability) {
        callback.notifyListener(new LocationAvailabilityListener(this, locationAvailability));
    }
}
