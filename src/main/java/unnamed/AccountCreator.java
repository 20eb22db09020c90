/*
 * Rebuilds an AccountHintRequest from a safe-parcel stream. It reads the object header to learn
 * where the object ends, then reads tagged fields up to that position, keeping ids 1 to 4 and
 * skipping any other id. Finally it checks that reading stopped exactly at the end.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// Fields absent from the parcel keep these defaults: zero for both ints and null for both
		// objects.
		int j = 0;
		Account account = null;
		GoogleSignInAccount signInAccount = null;
		int k = 0;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// the low 16 bits of the header hold the field id
			switch ((char) header) {
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
				break;
			case '\001':
				k = SafeParcelReader.readInt(parcel, header);
				break;
			case '\002':
				account = SafeParcelReader.createParcelable(parcel, header,
						Account.CREATOR);
				break;
			case '\003':
				j = SafeParcelReader.readInt(parcel, header);
				break;
			case '\004':
				signInAccount = SafeParcelReader
						.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
				break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		// Field 1 is passed first and field 3 third, so constructor order follows the ids rather
		// than the order the fields arrived in.
		return new AccountHintRequest(k, account, j,
				signInAccount);
	}

	@Override
	public final Object[] newArray(int size) {
		return new AccountHintRequest[size];
	}
}
