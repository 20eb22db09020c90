/*
 * Handles a connection attempt for a BaseClient with the given service binder. isAvailable
 * compares the binder's interface descriptor with the client's and builds the service interface.
 * If BaseClient.isValidState passes for the pair 2, 4 or else for 3, 4, it sets the client's
 * current service to null and calls onConnected with the client's extras. onResolutionResult
 * reports a failed ConnectionResult to the failure listener when one is set, and then to the
 * client itself.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class ServiceConnectionTask extends ResolutionCallback {


    public BaseClient client;
    public IBinder binder;

    public ServiceConnectionTask(BaseClient client, int code, IBinder binder, Bundle bundle) {
        super(client, code, bundle);
        this.client = client;
        this.binder = binder;
    }

    @Override
    public final boolean isAvailable() {
        String descriptor;
        try {
            // A RemoteException while reading the descriptor, for example from a dead binder,
            // makes the attempt return false.
            descriptor = this.binder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            return false;
        }
        if (this.client.getDescriptor().equals(descriptor)) {
            IInterface service = this.client.createServiceInterface(this.binder);
            if (service != null && (BaseClient.isValidState(this.client, 2, 4, service)
                    || BaseClient.isValidState(this.client, 3, 4, service))) {
                BaseClient.setCurrentService(this.client, null);
                Bundle connectionHint = this.client.getExtras();
                // onConnected fires only when callbacks are registered, but true is returned
                // either way.
                if (BaseClient.getConnectionCallbacks(this.client) != null) {
                    BaseClient.getConnectionCallbacks(this.client).onConnected(connectionHint);
                    return true;
                }
                return true;
            }
            return false;
        }
        String expectedDescriptor = this.client.getDescriptor();
        // The capacity is 34, the combined length of the two literals, plus both descriptor
        // lengths; String.valueOf turns a null descriptor into the four-character text null.
        int length = (String.valueOf(expectedDescriptor).length() + 34) + String.valueOf(descriptor).length();
        StringBuilder stringBuilder = new StringBuilder(length);
        stringBuilder.append("service descriptor mismatch: ").append(expectedDescriptor).append(" vs. ").append(descriptor).toString();
        return false;
    }

    @Override
    public final void onResolutionResult(ConnectionResult connectionResult) {
        if (BaseClient.getConnectionFailedListener(this.client) != null) {
            BaseClient.getConnectionFailedListener(this.client).onConnectionFailed(connectionResult);
        }
        // The client is told of the failure even when no listener is set.
        this.client.notifyFailure(connectionResult);
    }
}
