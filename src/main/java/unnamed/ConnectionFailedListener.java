/*
 * Implementations receive the ConnectionResult that describes why a connection attempt failed.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Hears a client fail to connect (Play services' BaseGmsClient.BaseOnConnectionFailedListener). */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
