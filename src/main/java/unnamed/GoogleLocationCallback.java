/*
 * Receives location callbacks from the location service over a binder. Each incoming transaction
 * becomes a call on one of two abstract methods that subclasses implement.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/** Play services' ILocationCallback stub: location results (1) and availability changes (2) from the service. */
public abstract class GoogleLocationCallback extends BinderStub {
    public static final String DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";

    public GoogleLocationCallback() {
        // Registering this object under the descriptor lets queryLocalInterface return it directly
        // to callers in the same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IInterface asInterface(IBinder binder) {
        return BinderInterfaces.asInterface(binder, DESCRIPTOR);
    }

    public abstract void onLocationResult(LocationResult result);

    public abstract void onLocationAvailability(LocationAvailability availability);

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes the base class handles itself are consumed here before the switch sees them.
        if (handleLocalTransaction(code, data, reply, flags)) {
            return true;
        }
        // Each code's parcel is decoded with its type's CREATOR before the subclass method runs;
        // any other code returns false, leaving the transaction unhandled.
        switch (code) {
            case 1:
                onLocationResult(ParcelUtils.createParcelable(data, LocationResult.CREATOR));
                return true;
            case 2:
                onLocationAvailability(ParcelUtils.createParcelable(data, LocationAvailability.CREATOR));
                return true;
            default:
                return false;
        }
    }
}
