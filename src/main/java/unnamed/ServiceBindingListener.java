/*
 * Callback that receives the outcome of binding to a service as a ConnectionResult.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Hears how binding to the service went. */
public interface ServiceBindingListener {
    void reportServiceBinding(ConnectionResult result);
}
