/*
 * Adapter from this package's ConnectionFailedListener to
 * GoogleApiClient.OnConnectionFailedListener; it adds nothing and forwards each ConnectionResult
 * unchanged to the wrapped listener.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/** Passes a client's connection failure to the app's GoogleApiClient listener. */
public final class ConnectionFailedDelegate implements ConnectionFailedListener {
    public final GoogleApiClient.OnConnectionFailedListener delegate;

    public ConnectionFailedDelegate(GoogleApiClient.OnConnectionFailedListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        delegate.onConnectionFailed(result);
    }
}
