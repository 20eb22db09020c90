/*
 * Builds and sends binder transactions for one remote interface. A data parcel is obtained with
 * the descriptor already written as its interface token, the caller writes the arguments, and
 * transactAndReadException sends it and returns the reply. The other obtain and transact methods
 * are plain aliases of these two.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base of the Play services binder proxies: calls go to the remote binder under its interface descriptor. */
public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A data parcel that starts with the interface token. */
    public Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        // The remote side checks this token against its own descriptor before it reads any
        // arguments.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel obtainParcel() {
        return obtainAndWriteInterfaceToken();
    }

    public Parcel obtainData() {
        return obtainAndWriteInterfaceToken();
    }

    /** Sends the call, recycles the data and returns the reply after reading any remote exception. */
    public Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a blocking two-way call, so the reply is filled in before
            // readException runs.
            remote.transact(code, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, before
            // the caller reads results.
            reply.readException();
        } catch (RuntimeException e) {
            // The reply is recycled only on failure, because it never reaches the caller. On
            // success the caller owns the reply and must recycle it.
            reply.recycle();
            throw e;
        } finally {
            // The data parcel is recycled in every case, so callers must not touch it after the
            // call.
            data.recycle();
        }
        return reply;
    }

    public Parcel transact(int code, Parcel data) throws RemoteException {
        return transactAndReadException(code, data);
    }

    public Parcel transactWithReply(int code, Parcel data) throws RemoteException {
        return transactAndReadException(code, data);
    }
}
