/*
 * ConnectionHelperCallbacks forwards each client's events here; failures also carry the Api and
 * whether the client is auto-managed.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

/** Hears the connection events of the clients it manages. */
public interface ClientConnectionHelper {
    void onConnected(Bundle hint);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionResult result, Api<?> api, boolean autoManage);
}
