/*
 * Reverses CertificateQuery.writeToParcel: it loops over the field headers up to the end position
 * the object header gave, then builds the query from whatever it found.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a StringBinderInfo from a parcel of id-tagged fields.
 */
public final class CertificateQueryCreator implements Parcelable.Creator {
	@Override
	public final Object[] newArray(int size) {
		return new CertificateQuery[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int i = SafeParcelReader.validateObjectHeader(parcel);
		String text = null;
		IBinder binder = null;
		boolean flag = false;
		// Unknown ids are skipped and absent fields stay null or false; ensureAtEnd then checks
		// the position landed exactly on the end.
		while (parcel.dataPosition() < i) {
			int j = parcel.readInt();
			// The low 16 bits of each header are the field id; the whole header still goes to the
			// reader calls, which need it to find the field's length.
			switch (j & 0xFFFF) {
				case 1 :
					text = SafeParcelReader.createString(parcel,
							j);
					break;
				case 2 :
					binder = SafeParcelReader.readIBinder(parcel, j);
					break;
				case 3 :
					flag = SafeParcelReader.readBoolean(parcel, j);
					break;
				default :
					SafeParcelReader.skipUnknownField(parcel, j);
					break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, i);
		// The IBinder constructor then calls out to the credential's binder, so reading a parcel
		// can make a remote call.
		return new CertificateQuery(text, binder,
				flag);
	}
}
