/*
 * A single callback that receives a Google Play services ConnectionResult.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Hears a connection result. */
public interface EventListener {
    void onEvent(ConnectionResult result);
}
