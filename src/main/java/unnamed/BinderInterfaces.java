/*
 * Turns a binder into an IInterface for a descriptor. A null binder gives null. A binder that
 * registered this descriptor in this process is returned itself; any other is wrapped in
 * RemoteProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** The interface behind a binder: the local object, or a proxy that calls the remote one. */
public final class BinderInterfaces {
    public static IInterface asInterface(IBinder binder, String descriptor) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(descriptor);
        return local != null ? local : new RemoteProxy(binder, descriptor);
    }
}
