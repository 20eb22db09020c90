/*
 * Client-side binder proxy that sends a status code to a remote callback under the interface
 * descriptor given to the superclass.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NetworkTaskCallbackProxy extends RemoteProxy implements CertCallback {
    public NetworkTaskCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.gcm.INetworkTaskCallback");
    }

    @Override
    public final void onStatus(int status) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(status);
        // Uses transaction code 2 with a single int, so the remote stub must read the same layout.
        transactAndReadException(2, obtainParcel);
    }
}
