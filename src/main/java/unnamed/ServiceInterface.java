/*
 * Binder interface with one remote call that takes two wrapped objects, a name and an int version,
 * and returns a wrapped object.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceInterface extends IInterface {

    ObjectWrapper invokeService(ObjectWrapper objectWrapper,
            String name, int version,
            ObjectWrapper handle) throws RemoteException;
}
