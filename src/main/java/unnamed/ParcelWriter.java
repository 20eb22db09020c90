package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Play services' SafeParcelWriter under the names the safe-parcel classes call it by: a header
 * is begun, fields are written under their ids, and the header is finished with the total size.
 */
public class ParcelWriter {
    public static int beginObjectHeader(Parcel p) { return SafeParcelWriter.beginObjectHeader(p); }
    public static int beginHeader(Parcel p) { return beginObjectHeader(p); }
    public static void finishObjectHeader(Parcel p, int start) { SafeParcelWriter.finishObjectHeader(p, start); }
    public static void finishHeader(Parcel p, int start) { finishObjectHeader(p, start); }
    public static void endHeader(Parcel p, int start) { finishObjectHeader(p, start); }
    public static void writeInt(Parcel p, int id, int v) { SafeParcelWriter.writeInt(p, id, v); }
    public static void writeLong(Parcel p, int id, long v) { SafeParcelWriter.writeLong(p, id, v); }
    public static void writeBoolean(Parcel p, int id, boolean v) { SafeParcelWriter.writeBoolean(p, id, v); }
    public static void writeString(Parcel p, int id, String v, boolean writeNull) { SafeParcelWriter.writeString(p, id, v, writeNull); }
    public static void writeBinder(Parcel p, int id, IBinder v, boolean writeNull) { SafeParcelWriter.writeIBinder(p, id, v, writeNull); }
    public static void writeBundle(Parcel p, int id, Bundle v, boolean writeNull) { SafeParcelWriter.writeBundle(p, id, v, writeNull); }
    public static void writeParcelable(Parcel p, int id, Parcelable v, int flags, boolean writeNull) {
        SafeParcelWriter.writeParcelable(p, id, v, flags, writeNull);
    }
    public static <T extends Parcelable> void writeTypedArray(Parcel p, int id, T[] v, int flags, boolean writeNull) {
        SafeParcelWriter.writeTypedArray(p, id, v, flags, writeNull);
    }
    public static <T extends Parcelable> void writeParcelableArray(Parcel p, int id, T[] v, int flags, boolean writeNull) {
        writeTypedArray(p, id, v, flags, writeNull);
    }
}
