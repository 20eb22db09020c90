/*
 * Binder interface passing an android.os.Message; calls may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

public interface MessageReceiver extends IInterface {

    void dispatchMessage(Message message) throws RemoteException;
}
