/*
 * Forwards the two connection callbacks, onConnected and onConnectionSuspended, unchanged to a
 * wrapped GoogleApiClient.ConnectionCallbacks.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

import android.os.Bundle;

/**
 * Delegates method calls to an underlying {@link ApiClient.ConnectionListener} instance.
 */

public final class ConnectionCallbacksDelegate implements ConnectionCallbacks {

    /**
     * Must be non-null before either callback fires, since both call it directly.
     */
    public GoogleApiClient.ConnectionCallbacks delegate;

    public ConnectionCallbacksDelegate(GoogleApiClient.ConnectionCallbacks delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.delegate.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected(Bundle connectionParams) {
        this.delegate.onConnected(connectionParams);
    }
}
