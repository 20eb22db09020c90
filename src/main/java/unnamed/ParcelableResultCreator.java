package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readHeader(in);
        String name = null;
        EventParams params = null;
        String origin = null;
        long timestamp = 0;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            // The low 16 bits of each header int are the field id; the whole int goes to the
            // readers, which use it to find the field length.
            switch (65535 & readInt) {
                case 2:
                    name = ParcelReader.readString(in, readInt);
                    break;
                case 3:
                    params = ParcelReader.readParcelable(in, readInt, EventParams.CREATOR);
                    break;
                case 4:
                    origin = ParcelReader.readString(in, readInt);
                    break;
                case 5:
                    timestamp = ParcelReader.readLong(in, readInt);
                    break;
                default:
                    // Unknown ids are skipped, so parcels with extra fields still read; absent
                    // fields keep null or 0.
                    ParcelReader.skipUnknownField(in, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end recorded in the header.
        ParcelReader.ensureAtEnd(in, end);
        return new UserEvent(name, params, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserEvent[size];
    }
}
