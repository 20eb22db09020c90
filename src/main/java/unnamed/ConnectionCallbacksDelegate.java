package unnamed;

import android.os.Bundle;

/**
 * Delegates method calls to an underlying {@link ApiClient.ConnectionListener} instance.
 */

public final class ConnectionCallbacksDelegate implements ConnectionCallbacks {

    /**
     * Every callback is passed straight to this listener; it must not be null.
     */
    public ApiClient.ConnectionListener delegate;

    public ConnectionCallbacksDelegate(ApiClient.ConnectionListener delegate) {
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
