/*
 * Client-side Binder proxy for the dynamite loader interface named in the constructor;
 * invokeService marshals its four arguments into a parcel, sends them as transaction 2 and unwraps
 * the returned binder as an ObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends RemoteProxy implements ServiceInterface {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    @Override
    public final ObjectWrapper invokeService(ObjectWrapper obj, String param, int intParam, ObjectWrapper obj2) throws RemoteException {
        // The remote side reads the arguments in this write order, so the order must not change.
        Parcel data = obtainParcel();
        ParcelUtils.writeWrapper(data, obj);
        data.writeString(param);
        data.writeInt(intParam);
        ParcelUtils.writeWrapper(data, obj2);
        Parcel reply = transact(2, data);
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
