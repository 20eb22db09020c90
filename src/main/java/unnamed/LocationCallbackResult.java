package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/** The status of a location request (Play services' FusedLocationProviderResult), field 1. */
public final class LocationCallbackResult extends BaseParcelable {
    public static final Parcelable.Creator<LocationCallbackResult> CREATOR = new Parcelable.Creator<LocationCallbackResult>() {
        @Override
        public LocationCallbackResult createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            Status status = Status.RESULT_SUCCESS;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((header & 0xFFFF) == 1) {
                    status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                } else {
                    ParcelReader.skipUnknownField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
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
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, status, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
