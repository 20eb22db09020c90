/*
 * Binder interface with one remote callback reporting an integer status.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface CertCallback extends IInterface {
    void onStatus(int i) throws RemoteException;
}
