package unnamed;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Posts each location result or availability change to the dispatcher as a notifier task, instead
 * of handling it on the calling thread.
 */
public final class ClientHolder extends GoogleLocationCallback {

    public final CallbackDispatcher<LocationCallback> callback;

    public ClientHolder(CallbackDispatcher<LocationCallback> callback) {
        this.callback = callback;
    }

    /**
     * Synchronized on this holder; the post calls below are not.
     */
    public final synchronized void close() {
        callback.close();
    }

    @Override
    public final void onLocationResult(final LocationResult locationResult) {
        callback.post(new ResultNotifier(this, locationResult));
    }

    @Override
    public final void onLocationAvailability(final LocationAvailability locationAvailability) {
        callback.post(new AvailabilityNotifier(this, locationAvailability));
    }
}
