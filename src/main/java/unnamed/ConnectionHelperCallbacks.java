/*
 * Registered on a GoogleApiClient as both its connection and its failure listener for one Api.
 * Every callback first checks that setHelper has run, then passes the event to the helper;
 * failures also carry the Api and the autoManage flag fixed at construction.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.Preconditions;

import android.os.Bundle;

/**
 * Forwards connection events to a helper that must be set before the client connects.
 */
public final class ConnectionHelperCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final boolean autoManage;

    /**
     * The only mutable field: every callback dereferences it after checkHelperAttached, which
     * throws while it is still unset.
     */
    public ClientConnectionHelper helper;
    public final Api<?> apiClient;

    /**
     * The parameter named clientConnectionHelper is the Api, stored in apiClient.
     */
    public ConnectionHelperCallbacks(Api<?> clientConnectionHelper, boolean autoManage) {
        this.apiClient = clientConnectionHelper;
        this.autoManage = autoManage;
    }

    public final void setHelper(ClientConnectionHelper clientConnectionHelper) {
        this.helper = clientConnectionHelper;
    }

    public final void checkHelperAttached() {
        // Fails early with a clear message if events arrive before setHelper has been called.
        Preconditions.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
    }

    @Override
    public final void onConnectionSuspended(int i) {
        checkHelperAttached();
        this.helper.onConnectionSuspended(i);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        checkHelperAttached();
        this.helper.onConnected(bundle);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        checkHelperAttached();
        // Failures also pass the api and the auto-manage flag so the helper can decide how to
        // resolve them.
        this.helper.onConnectionFailed(connectionResult, apiClient, autoManage);
    }
}
