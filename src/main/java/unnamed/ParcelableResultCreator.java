/*
 * Rebuilds a UserEvent from a parcel written in SafeParcel form. Each field starts with a header
 * int whose low 16 bits give the field id: 2 is the name, 3 the params, 4 the origin and 5 the
 * timestamp. Unknown ids are skipped, and any field that is missing keeps its default of null or
 * 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        String name = null;
        EventParams params = null;
        String origin = null;
        long timestamp = 0;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            switch (65535 & readInt) {
                case 2:
                    name = SafeParcelReader.createString(in, readInt);
                    break;
                case 3:
                    params = SafeParcelReader.createParcelable(in, readInt, EventParams.CREATOR);
                    break;
                case 4:
                    origin = SafeParcelReader.createString(in, readInt);
                    break;
                case 5:
                    timestamp = SafeParcelReader.readLong(in, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(in, end);
        return new UserEvent(name, params, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserEvent[size];
    }
}
