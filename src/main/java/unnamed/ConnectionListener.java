/*
 * Callback interface adding connect, disconnect, message and connection-status notifications to
 * the ConnectionCallbacks it extends.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionListener extends ConnectionCallbacks {
    void onConnected();

    void onDisconnected();

    void onMessage(AccountAccessor accountAccessor, boolean enabled);

    void onStatusChanged(ConnectionResult connectionStatus);
}
