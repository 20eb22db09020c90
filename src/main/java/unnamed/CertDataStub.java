/*
 * Server-side Binder stub for the ICertData descriptor that answers two transaction codes by
 * calling the abstract getPayload and getVersion from RemoteInfoService. Callers obtain an
 * implementation through asInterface. It returns the local object when the binder lives in the
 * same process and otherwise wraps the remote binder in CertDataProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends BinderStub implements RemoteInfoService {
    public CertDataStub() {
        attachInterface(this, "com.google.android.gms.common.internal.ICertData");
    }

    public static RemoteInfoService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof RemoteInfoService) {
            return (RemoteInfoService) queryLocalInterface;
        }
        return new CertDataProxy(iBinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        ObjectWrapper payload;
        // Transactions the base stub handles itself are answered here and never reach the switch.
        if (handleLocalTransaction(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                payload = getPayload();
                // writeNoException goes before the result so the reading side sees success before
                // it reads the payload.
                reply.writeNoException();
                ParcelUtils.writeWrapper(reply, payload);
                break;
            case 2:
                int version = getVersion();
                reply.writeNoException();
                reply.writeInt(version);
                break;
            // Unknown codes return false, so Binder treats the call as not handled.
            default:
                return false;
        }
        return true;
    }
}
