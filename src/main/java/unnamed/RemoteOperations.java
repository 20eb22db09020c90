/*
 * Binder interface with one remote call taking a wrapped object and request options.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteOperations extends IInterface {
    ObjectWrapper callRemote(ObjectWrapper context, RequestOptions packageName) throws RemoteException;
}
