/*
 * Acts as the local end of a binder interface: asBinder returns the stub itself. The transaction
 * helpers sort incoming calls before a subclass's own dispatch.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the Play services binder stubs (a local Binder that is its own interface). Subclasses
 * call attachInterface with their descriptor.
 */
public class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * The transactions every binder answers (codes above the user range) go to Binder; for the
     * others the caller's interface token is checked and false returned, so the stub handles them.
     */
    public boolean handleLocalTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // System codes such as INTERFACE_TRANSACTION lie above LAST_CALL_TRANSACTION, so
        // Binder.onTransact answers them here.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException when the parcel's token is not this
        // descriptor. The false return tells the caller to unmarshal the call itself.
        data.enforceInterface(getInterfaceDescriptor());
        return false;
    }

    /**
     * Identical to handleLocalTransaction.
     */
    public boolean handleBaseTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return handleLocalTransaction(code, data, reply, flags);
    }
}
