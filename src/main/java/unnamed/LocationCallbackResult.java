/*
 * Carries one Status across a Parcel in the safe-parcel format. writeToParcel wraps field 1 in an
 * object header, and CREATOR walks the fields up to the header's end, keeping field 1 and skipping
 * all others.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The status of a location request (Play services' FusedLocationProviderResult), field 1. */
public final class LocationCallbackResult extends BaseParcelable {
    public static final Parcelable.Creator<LocationCallbackResult> CREATOR = new Parcelable.Creator<LocationCallbackResult>() {
        @Override
        public LocationCallbackResult createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // The default when field 1 is absent, so a result written with a null status reads
            // back as success.
            Status status = Status.RESULT_SUCCESS;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of a field header hold the field id; for example, a header
                // ending in 0x0001 is field 1.
                if ((header & 0xFFFF) == 1) {
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Checks that reading stopped exactly at the object's end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new LocationCallbackResult(status);
        }

        @Override
        public LocationCallbackResult[] newArray(int size) {
            return new LocationCallbackResult[size];
        }
    };

    public final Status status;

    public LocationCallbackResult(Status status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null status writes no field at all.
        SafeParcelWriter.writeParcelable(parcel, 1, status, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
