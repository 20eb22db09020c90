/*
 * Wraps a remote IBinder as an ObjectWrapper by handing RemoteProxy the binder with the
 * IObjectWrapper interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class ObjectWrapperProxy extends RemoteProxy implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder remote) {
        super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
