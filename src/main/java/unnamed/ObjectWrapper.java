/*
 * A binder interface for passing objects across a binder under the
 * "com.google.android.gms.dynamic.IObjectWrapper" descriptor. wrap hands the value to
 * ObjectUnwrapper. Stub.asInterface returns the local object when one is attached in the same
 * process, and otherwise returns an ObjectWrapperProxy around the remote binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    /** A local object in a wrapper binder (ObjectUnwrapper.unwrap gets it back). */
    static ObjectWrapper wrap(Object value) {
        return ObjectUnwrapper.wrap(value);
    }


    public static class Stub extends BinderStub implements ObjectWrapper {
        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null)
                return null;
            // This descriptor must match the one attached in the Stub constructor, or local
            // lookups fail and a proxy is always made.
            IInterface localIInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if ((localIInterface instanceof ObjectWrapper))
                return (ObjectWrapper) localIInterface;

            return new ObjectWrapperProxy(iBinder);
        }


        public Stub() {
            // Registers this object so queryLocalInterface on its binder returns it.
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
