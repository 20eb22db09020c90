/*
 * Remote interface that returns an Account, with each call allowed to fail with RemoteException.
 */
package unnamed;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface AccountAccessor extends IInterface {
	public abstract Account getAccount() throws RemoteException;
}
