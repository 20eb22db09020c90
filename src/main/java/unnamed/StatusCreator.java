/*
 * Rebuilds a ParcelableEntry from a SafeParcel-formatted parcel: field 1 is its string and field 2
 * its int, other fields are skipped, and a missing field leaves null or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Returns the parcel position where this object's data ends; the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(in);
        String str = null;
        int i = 0;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // the low 16 bits of the header hold the field id
            switch (header & 0xffff) {
                case 1:
                    str = SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    i = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Throws if the reads did not stop exactly at the end position.
        SafeParcelReader.ensureAtEnd(in, end);
        return new ParcelableEntry(str, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableEntry[i];
    }
}
