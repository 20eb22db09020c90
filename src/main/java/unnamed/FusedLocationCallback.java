/*
 * Declares the one call by which a fused location request's result is delivered across a binder.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** Play services' IFusedLocationProviderCallback: the outcome of a location request. */
public interface FusedLocationCallback extends IInterface {
    void onLocationResult(LocationCallbackResult result) throws RemoteException;
}
