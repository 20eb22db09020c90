/*
 * Adapts a Google API connection-failure listener to EventListener. Each ConnectionResult received
 * through onEvent goes straight to the delegate's onConnectionFailed.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.ConnectionResult;

public final class ForwardingListener implements EventListener {
    public GoogleApiClient.OnConnectionFailedListener delegate;

    public ForwardingListener(GoogleApiClient.OnConnectionFailedListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(ConnectionResult result) {
        this.delegate.onConnectionFailed(result);
    }
}
