package unnamed;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityListener implements ListenerNotifier {
    public LocationAvailability availability;

    public LocationAvailabilityListener(ClientHolder clientHolder, LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void notifyAvailability(Object obj) {
        ((i50) obj).a(this.availability);
    }
}
