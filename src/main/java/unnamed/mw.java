package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** ParcelWriter under its shortened names. */
public final class mw extends ParcelWriter {
    public static int s(Parcel p) { return beginObjectHeader(p); }
    public static void o(Parcel p, int start) { finishObjectHeader(p, start); }
    public static void q(Parcel p, int id, int v) { writeInt(p, id, v); }
    public static void d(Parcel p, int id, IBinder v, boolean writeNull) { writeBinder(p, id, v, writeNull); }
    public static void e(Parcel p, int id, Parcelable v, int flags, boolean writeNull) { writeParcelable(p, id, v, flags, writeNull); }
    public static void j(Parcel p, int id, boolean v) { writeBoolean(p, id, v); }
}
