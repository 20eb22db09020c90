/*
 * Implementations receive the connection hint Bundle on connect and a cause code on suspension.
 */
package unnamed;

import android.os.Bundle;

/** Hears a client connect and lose its connection (Play services' BaseGmsClient.BaseConnectionCallbacks). */
public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
