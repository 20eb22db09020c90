/*
 * Parcelable.Creator that rebuilds an AccountRequest2 from a Parcel in SafeParcel format and makes
 * typed arrays of it.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionInfoCreator implements Parcelable.Creator {
	@Override
	public final Object[] newArray(int size) {
		return new AccountRequest2[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Reads the object header and returns the position where this object's data ends; the loop
		// below reads fields until it gets there.
		int i = SafeParcelReader.validateObjectHeader(parcel);
		int j = 0;
		IBinder binder = null;
		ConnectionResult connectionStatus = null;
		boolean flag1 = false;
		boolean flag2 = false;
		while (parcel.dataPosition() < i) {
			int k = parcel.readInt();
			// The low 16 bits of each field header hold the field id. Ids 1 to 5 fill the
			// constructor arguments and any other id is skipped. A field that is absent keeps its
			// default of 0, null or false.
			switch (k & 0xFFFF) {
				case 1 :
					j = SafeParcelReader.readInt(parcel, k);
					break;
				case 2 :
					binder = SafeParcelReader.readIBinder(parcel, k);
					break;
				case 3 :
					connectionStatus = (ConnectionResult) SafeParcelReader.createParcelable(
							parcel, k, ConnectionResult.CREATOR);
					break;
				case 4 :
					flag1 = SafeParcelReader.readBoolean(parcel, k);
					break;
				case 5 :
					flag2 = SafeParcelReader.readBoolean(parcel, k);
					break;
				default :
					SafeParcelReader.skipUnknownField(parcel, k);
					break;
			}
		}
		// Checks that the loop stopped exactly at the object's end position.
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new AccountRequest2(j, binder, connectionStatus,
				flag1, flag2);
	}
}
