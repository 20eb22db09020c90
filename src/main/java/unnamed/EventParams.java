/*
 * Wraps an event's parameter Bundle so it can be written to a Parcel in the safe-parcel format.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** An event's parameters (a Bundle) as a safe parcel: field 2 (read back by BundleWrapperCreator). */
public final class EventParams extends BaseParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<EventParams> CREATOR = new BundleWrapperCreator();

    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String toString() {
        return String.valueOf(bundle);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The object header records the object's length, which lets a reader skip the whole
        // object; finishObjectHeader writes the final size.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null bundle writes no field at all.
        SafeParcelWriter.writeBundle(parcel, 2, bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
