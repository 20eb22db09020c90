package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a StringBinderInfo from a parcel of id-tagged fields.
 */
public final class StringBinderCreator implements Parcelable.Creator {
	@Override
	public final Object[] newArray(int size) {
		return new TokenHolder[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int i = ParcelReader.validateObjectHeader(parcel);
		String text = null;
		IBinder binder = null;
		boolean flag = false;
		// Unknown ids are skipped and absent fields stay null or false; ensureAtEnd then checks
		// the position landed exactly on the end.
		while (parcel.dataPosition() < i) {
			int j = parcel.readInt();
			switch (j & 0xFFFF) {
				case 1 :
					text = ParcelReader.createString(parcel,
							j);
					break;
				case 2 :
					binder = ParcelReader.readIBinder(parcel, j);
					break;
				case 3 :
					flag = ParcelReader.readBoolean(parcel, j);
					break;
				default :
					ParcelReader.skipUnknownField(parcel, j);
					break;
			}
		}
		ParcelReader.ensureAtEnd(parcel, i);
		return new TokenHolder(text, binder,
				flag);
	}
}
