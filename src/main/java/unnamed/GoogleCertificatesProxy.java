/*
 * Client-side binder proxy for a certificate check. checkCertificate writes the query parcelable
 * and the wrapper's binder into a parcel, sends transaction 5 and reads a boolean from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GoogleCertificatesProxy extends RemoteProxy implements GoogleCertificatesApi {

    public GoogleCertificatesProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean checkCertificate(CertificateQuery certificate, ObjectWrapper wrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, certificate);
        ParcelUtils.writeStrongBinder(parcel, wrapper);
        parcel = transact(5, parcel);
        boolean booleanValue = ParcelUtils.readBoolean(parcel);
        // The reply is recycled only after the boolean has been read from it, because a recycled
        // parcel goes back to the pool.
        parcel.recycle();
        return booleanValue;
    }

}
