/*
 * Holds an account request as a Parcelable: a version code, an optional binder for an account
 * accessor, a ConnectionResult and two flags. writeToParcel lays the five fields out as numbered
 * safe-parcel fields, and getAccountAccessor turns the stored binder back into a usable accessor
 * on demand. Equality rests only on the account and on the accessor resolved from the binder.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountRequest2 extends BaseParcelable {

    public static final Parcelable.Creator<AccountRequest2> CREATOR = new ConnectionInfoCreator();
    public int versionCode;
    public IBinder accountAccessorBinder;
    public ConnectionResult account;
    public boolean saveDefault;
    public boolean fromStorage;

    public AccountRequest2(int versionCode, IBinder accountAccessorBinder, ConnectionResult account, boolean saveDefault, boolean fromStorage) {
        this.versionCode = versionCode;
        this.accountAccessorBinder = accountAccessorBinder;
        this.account = account;
        this.saveDefault = saveDefault;
        this.fromStorage = fromStorage;
    }

    public final ConnectionResult getAccount() {
        return this.account;
    }

    /**
     * Returns the local accessor behind the binder, or a proxy for it; null if there is no binder.
     */
    public final AccountAccessor getAccountAccessor() {
        if (accountAccessorBinder == null) {
            return null;
        }
        IBinder binder = accountAccessorBinder;
        // queryLocalInterface hands back the object itself when the binder lives in this process;
        // for a binder from another process it returns null, so the proxy below wraps it instead.
        IInterface anInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
        if (anInterface instanceof AccountAccessor) {
            return (AccountAccessor) anInterface;
        }
        return new AccountAccessorProxy(binder);
    }

    public final boolean isSaveDefault() {
        return this.saveDefault;
    }

    public final boolean isFromStorage() {
        return this.fromStorage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountRequest2)) {
            return false;
        }
        AccountRequest2 that = (AccountRequest2) other;
        // With no binder, getAccountAccessor returns null, so both values are compared null-safely.
        AccountAccessor mine = getAccountAccessor();
        AccountAccessor theirs = that.getAccountAccessor();
        // versionCode, saveDefault and fromStorage play no part here, so two requests that differ
        // only in those are equal.
        return (this.account == null ? that.account == null : this.account.equals(that.account))
                && (mine == null ? theirs == null : mine.equals(theirs));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader opens a header that finishObjectHeader closes after every field is written.
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 5 are the wire contract; whatever reads this object must map the same ids
        // back to the same fields, so renumbering breaks parcels already written.
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        // The false argument tells the writer to leave the field out when the binder is null
        // instead of writing a null marker; the same holds for the account below.
        SafeParcelWriter.writeIBinder(parcel, 2, this.accountAccessorBinder, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.account, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.saveDefault);
        SafeParcelWriter.writeBoolean(parcel, 5, this.fromStorage);
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }

}
