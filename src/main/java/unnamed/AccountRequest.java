/*
 * Carries an account request through a Parcel in the safe-parcel format. The short constructor
 * fixes API version 3 and takes the client version as the minimum. The full constructor keeps the
 * package name and, for API versions below 2, resolves the account through an accessor binder
 * instead of taking it directly. writeToParcel writes each field under a fixed id, 1 to 8 and then
 * 10, so readers match fields by id rather than by position.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountRequest extends BaseParcelable {
	public static final Parcelable.Creator<AccountRequest> CREATOR = new RequestCreator();

	public int apiVersion;
	public int requestedVersion;
	public int minVersion;
	public String packageName;
	public IBinder accountBinder;
	public Scope[] scopes;
	public Bundle extras;
	public Account account;
	public ParcelableEntry[] features;

	public AccountRequest(int requestedVersion) {
		this.apiVersion = 3;
		this.minVersion = ApiAvailability.clientVersion;
		this.requestedVersion = requestedVersion;
	}

	public AccountRequest(int apiVersion, int requestedVersion, int minVersion,
                   String packageName, IBinder binder, Scope[] scopes,
                   Bundle extras, Account account,
                   ParcelableEntry[] features) {
		this.apiVersion = apiVersion;
		this.requestedVersion = requestedVersion;
		this.minVersion = minVersion;
		if ("com.google.android.gms".equals(packageName))
			this.packageName = "com.google.android.gms";
		else
			this.packageName = packageName;
		// Example: apiVersion 1 with a non-null binder takes its account from the accessor and
		// leaves accountBinder null, so id 5 is then written as null; with a null binder the
		// account stays null too.
		if (apiVersion < 2) {
			// older requests carry an account accessor binder instead of the account
			Account resolvedAccount = null;
			AccountAccessor accessor = null;
			if (binder != null) {
				if (binder != null) {
					IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
					// A binder in the same process yields the local accessor object directly;
					// otherwise calls go through a proxy wrapping the binder.
					accessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface : new AccountAccessorProxy(binder);
				}
				resolvedAccount = AccountUtils.getAccountSafely(accessor);
			}
			this.account = resolvedAccount;
		} else {
			this.accountBinder = binder;
			this.account = account;
		}
		this.scopes = scopes;
		this.extras = extras;
		this.features = features;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, this.apiVersion);
		SafeParcelWriter.writeInt(parcel, 2, this.requestedVersion);
		SafeParcelWriter.writeInt(parcel, 3, this.minVersion);
		SafeParcelWriter.writeString(parcel, 4, this.packageName, false);
		SafeParcelWriter.writeIBinder(parcel, 5, this.accountBinder, false);
		SafeParcelWriter.writeTypedArray(parcel, 6, this.scopes, flags, false);
		SafeParcelWriter.writeBundle(parcel, 7, this.extras, false);
		SafeParcelWriter.writeParcelable(parcel, 8, this.account, flags, false);
		// Id 9 is never written; ids 6 and 10 write arrays of parcelables, passing the caller's
		// flags on.
		SafeParcelWriter.writeTypedArray(parcel, 10, this.features, flags, false);
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}
}
