/*
 * Receives location binder calls for one listener. onTransact turns transaction code 1 into a
 * Location, and onLocationChanged wraps it in a LocationNotifier posted through the shared
 * ListenerHolder. unregister clears that holder, so pending and later deliveries reach no
 * listener.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationListener;

/** Play services' ILocationListener stub: each location from the service goes to the held listener. */
public final class ListenerRegistration extends BinderStub {
    public static final String DESCRIPTOR = "com.google.android.gms.location.ILocationListener";

    public final ListenerHolder<LocationListener> holder;

    public ListenerRegistration(ListenerHolder<LocationListener> holder) {
        this.holder = holder;
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static IInterface asInterface(IBinder binder) {
        return BinderInterfaces.asInterface(binder, DESCRIPTOR);
    }

    public void onLocationChanged(Location location) {
        holder.notifyListener(new LocationNotifier(this, location));
    }

    public void unregister() {
        holder.clear();
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (handleLocalTransaction(code, data, reply, flags)) {
            return true;
        }
        if (code == 1) {
            // The data carries one Location, read with Location.CREATOR.
            onLocationChanged(ParcelUtils.createParcelable(data, Location.CREATOR));
            return true;
        }
        return false;
    }
}
