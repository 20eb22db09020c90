/*
 * Sends a location result to a callback in another process by writing it into a parcel and firing
 * a one-way binder transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Proxy for a remote IFusedLocationProviderCallback (transaction 1, one-way). */
public final class FusedLocationCallbackProxy extends RemoteProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public void onLocationResult(LocationCallbackResult result) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, result);
        // One-way means no reply parcel and no waiting for the remote side; the parcel is recycled
        // even if transact throws.
        try {
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
