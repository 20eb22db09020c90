/*
 * Rebuilds a RequestOptions from a parcel in SafeParcelable layout. validateObjectHeader gives the
 * end position, then each field header is read and dispatched by id: ids 1 to 3 are read as ints
 * and id 4 as a Scope array. Fields absent from the parcel keep 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopesResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int secondValue = 0;
        Scope[] scopes = null;
        int thirdValue = 0;
        int firstValue = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                case 1:
                    firstValue = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    secondValue = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    thirdValue = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    scopes = SafeParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR);
                    break;
                default:
                    // Fields with any other id are skipped instead of failing the read.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RequestOptions(firstValue, secondValue, thirdValue, scopes);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new RequestOptions[size];
    }
}
