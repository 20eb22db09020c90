/*
 * An immutable event record holding a name, params, an origin and a timestamp. It is written with
 * SafeParcelWriter and rebuilt through CREATOR, a ParcelableResultCreator. The copy constructor
 * reuses another event's fields with a new timestamp.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserEvent extends BaseParcelable
{
    /**
     * The reader behind this creator must use the same field ids 2 to 5 that writeToParcel writes.
     */
    public static final Parcelable.Creator<UserEvent> CREATOR = new ParcelableResultCreator();
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public UserEvent(String name, EventParams params, String origin, long timestamp)
    {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    /**
     * Throws on a null event; the copy shares the same EventParams object rather than a new one.
     */
    public UserEvent(UserEvent event, long timestamp) {
        Preconditions.checkNotNull(event);
        this.name = event.name;
        this.params = event.params;
        this.origin = event.origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString()
    {
        String s2 = origin;
        String s1 = name;
        // String.valueOf prints "null" for a missing part; the timestamp is not included in the
        // output.
        String s = String.valueOf(params);
        // 21 is the length of the fixed labels: "origin=" (7), ",name=" (6) and ",params=" (8).
        return (new StringBuilder(String.valueOf(s2).length() + 21 + String.valueOf(s1).length() + String.valueOf(s).length())).append("origin=").append(s2).append(",name=").append(s1).append(",params=").append(s).toString();
    }



    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // The returned j marks the header position that finishObjectHeader fills with the total
        // size.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null value writes no field at all, so the reader leaves it at its default.
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeParcelable(parcel, 3, params, i, false);
        SafeParcelWriter.writeString(parcel, 4, origin, false);
        SafeParcelWriter.writeLong(parcel, 5, timestamp);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }

}
