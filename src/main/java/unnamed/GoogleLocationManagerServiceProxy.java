/*
 * Client-side binder proxy for the Google location manager service. Each method writes its
 * argument into a Parcel from RemoteProxy and sends it under a fixed transaction code.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GoogleLocationManagerServiceProxy extends RemoteProxy implements LocationService {
    public GoogleLocationManagerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void registerListener(FusedLocationRequest fusedLocationRequest) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, fusedLocationRequest);
        // No reply is read for this call.
        transact(59, data);
    }

    @Override
    public final void setMockMode(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeBoolean(data, enabled);
        transact(12, data);
    }

    @Override
    public final Location getLastLocation(String str) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(str);
        // The reply Parcel is recycled once the Location has been read from it.
        Parcel reply = transactWithReply(21, data);
        Location location = ParcelUtils.createParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }
}
