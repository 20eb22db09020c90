/*
 * Forwards getAccount across a Binder to a remote object identified by the descriptor string
 * passed to RemoteProxy.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Proxy for a remote IAccountAccessor: getAccount is transaction 2. */
public final class AccountAccessorProxy extends RemoteProxy implements AccountAccessor {
    public AccountAccessorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public Account getAccount() throws RemoteException {
        Parcel reply = transactAndReadException(2, obtainParcel());
        Account account = ParcelUtils.createParcelable(reply, Account.CREATOR);
        // The reply parcel is recycled only after the Account has been read out of it.
        reply.recycle();
        return account;
    }
}
