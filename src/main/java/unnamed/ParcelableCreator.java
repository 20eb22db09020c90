/*
 * Rebuilds a ParcelableRecord from a parcel in the Play services safe-parcel format. It reads the
 * object header to find where the object ends, loops over the fields reading each one by the id in
 * its header, and finally checks that it stopped exactly at the end. Fields can arrive in any
 * order, and for a repeated id the last value wins. A field the writer left out keeps its default
 * of null, 0 or false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a ParcelableRecord written as id-tagged fields 2 to 15 (see its writeToParcel). */
public final class ParcelableCreator implements Parcelable.Creator<ParcelableRecord> {
    @Override
    public ParcelableRecord createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String id = null, referenceId = null, title = null, description = null, status = null, message = null;
        long createdAt = 0, updatedAt = 0, startTime = 0, startMillis = 0, endMillis = 0;
        boolean active = false, deleted = false;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int h = parcel.readInt();
            // The low 16 bits of the header are the field id; the whole header is passed on so the
            // reader can find the field's length.
            switch (h & 0xFFFF) {
                case 2: id = SafeParcelReader.createString(parcel, h); break;
                case 3: referenceId = SafeParcelReader.createString(parcel, h); break;
                case 4: title = SafeParcelReader.createString(parcel, h); break;
                case 5: description = SafeParcelReader.createString(parcel, h); break;
                case 6: createdAt = SafeParcelReader.readLong(parcel, h); break;
                case 7: updatedAt = SafeParcelReader.readLong(parcel, h); break;
                case 8: status = SafeParcelReader.createString(parcel, h); break;
                case 9: active = SafeParcelReader.readBoolean(parcel, h); break;
                case 10: deleted = SafeParcelReader.readBoolean(parcel, h); break;
                case 11: startTime = SafeParcelReader.readLong(parcel, h); break;
                case 12: message = SafeParcelReader.createString(parcel, h); break;
                case 13: startMillis = SafeParcelReader.readLong(parcel, h); break;
                case 14: endMillis = SafeParcelReader.readLong(parcel, h); break;
                case 15: count = SafeParcelReader.readInt(parcel, h); break;
                // Unknown ids are skipped by their length, so data from a writer that adds fields
                // can still be read here.
                default: SafeParcelReader.skipUnknownField(parcel, h);
            }
        }
        // Throws when reading overran the end position the header gave, which means the field
        // lengths did not match the data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableRecord(id, referenceId, title, description, createdAt, updatedAt, status, active, deleted,
                startTime, message, startMillis, endMillis, count);
    }

    @Override
    public ParcelableRecord[] newArray(int size) {
        return new ParcelableRecord[size];
    }
}
