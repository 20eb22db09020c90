/*
 * Wraps one LocationRequest in the safe-parcel layout. writeToParcel puts down a header, the
 * request as field 1 and a closing length, and CREATOR walks the same layout back. Unknown field
 * ids are skipped rather than rejected, so a parcel carrying extra fields still reads. A parcel
 * with no field 1 gives a null request.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

/** A location request as sent to the location service (Play services' LocationRequestInternal), field 1. */
public final class StatusInfo extends BaseParcelable {
    public static final Parcelable.Creator<StatusInfo> CREATOR = new Parcelable.Creator<StatusInfo>() {
        @Override
        public StatusInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            LocationRequest request = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of each field header hold the field id; only id 1 is read here.
                if ((header & 0xFFFF) == 1) {
                    request = SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if reading stopped anywhere other than the end recorded in the object header.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new StatusInfo(request);
        }

        @Override
        public StatusInfo[] newArray(int size) {
            return new StatusInfo[size];
        }
    };

    public final LocationRequest request;

    public StatusInfo(LocationRequest request) {
        this.request = request;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The final false means a null request is not written as a field at all, so reading it
        // back gives null.
        SafeParcelWriter.writeParcelable(parcel, 1, request, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
