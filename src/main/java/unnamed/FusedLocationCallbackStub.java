/*
 * Binder stub that receives location callbacks. The constructor registers this object under the
 * callback interface descriptor. onTransact lets the base class handle shared transactions first,
 * then for code 1 unpacks a LocationCallbackResult and passes it to onLocationResult.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback {

    public FusedLocationCallbackStub() {
        attachInterface(this, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        if (handleBaseTransaction(code, in, out, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                onLocationResult(ParcelUtils.createParcelable(in, LocationCallbackResult.CREATOR));
                return true;
            // Unknown codes return false so the binder layer treats them as unhandled.
            default:
                return false;
        }
    }
}
