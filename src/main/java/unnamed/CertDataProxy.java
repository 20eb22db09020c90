/*
 * Binder client side of the ICertData interface: each getter sends an empty request with its own
 * fixed transaction code and reads a single value from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Proxy for a remote ICertData: its payload wrapper (1) and version (2). */
public final class CertDataProxy extends RemoteProxy implements RemoteInfoService {
    public CertDataProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public ObjectWrapper getPayload() throws RemoteException {
        // The reply is recycled only after the binder has been read from it; recycling earlier
        // would mean reading from a Parcel already handed back.
        Parcel reply = transactAndReadException(1, obtainParcel());
        ObjectWrapper payload = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return payload;
    }

    @Override
    public int getVersion() throws RemoteException {
        Parcel reply = transactAndReadException(2, obtainParcel());
        int version = reply.readInt();
        reply.recycle();
        return version;
    }
}
