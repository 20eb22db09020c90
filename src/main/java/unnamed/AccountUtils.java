/*
 * Fetches an Account from an AccountAccessor with the Binder calling identity cleared, and returns
 * null when the accessor is null or the remote call throws RemoteException.
 */
package unnamed;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;

public final class AccountUtils {

    public static Account getAccountSafely(AccountAccessor accessor) {
        if (accessor != null) {
            // The saved identity is restored in finally, so it comes back on the normal return and
            // the exception return alike.
            long callingIdentity = Binder.clearCallingIdentity();
            try {
                Account account = accessor.getAccount();
                return account;
            } catch (RemoteException e) {
                return null;
            } finally {
                Binder.restoreCallingIdentity(callingIdentity);
            }
        }
        return null;
    }
}
