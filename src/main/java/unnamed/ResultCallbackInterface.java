/*
 * Binder interface receiving a ResultData holder with its Status; calls may throw RemoteException.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallbackInterface extends IInterface {
    void onResultReceived(ResultData resultHolder, Status result) throws RemoteException;
}
