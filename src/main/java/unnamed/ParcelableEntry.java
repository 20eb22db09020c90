/*
 * Parcelable that holds a string key and an int count and writes them in the SafeParcel layout.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableEntry extends BaseParcelable {

    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new StatusCreator();

    public String key;
    public int count;

    public ParcelableEntry(String key, int value) {
        this.key = key;
        this.count = value;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader reserves a header whose position goes back to finishObjectHeader,
        // which fills in the written length. The key is written under field id 1 and the count
        // under id 2, so a reader must use the same ids. With writeNull false, a null key writes
        // no field 1 at all.
        int beginHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.key, false);
        SafeParcelWriter.writeInt(dest, 2, this.count);
        SafeParcelWriter.finishObjectHeader(dest, beginHeader);
    }
}
