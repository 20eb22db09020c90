/*
 * Delivers one LocationResult to a LocationCallback under the ListenerHolder notifier contract.
 * The owner argument is not stored, and onNotifyListenerFailed does nothing.
 */
package unnamed;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/** Hands a location result to the app's LocationCallback. */
public final class ResultNotifier implements ListenerHolder.Notifier<LocationCallback> {
    public final LocationResult result;

    public ResultNotifier(ClientHolder owner, LocationResult result) {
        this.result = result;
    }

    @Override
    public void notifyListener(LocationCallback callback) {
        callback.onLocationResult(result);
    }

    @Override
    public void onNotifyListenerFailed() {
    }
}
