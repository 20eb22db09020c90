package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** ParcelReader under its shortened names. */
public final class kw extends ParcelReader {
    public static int j(Parcel p) { return validateObjectHeader(p); }
    public static int k(Parcel p, int h) { return readInt(p, h); }
    public static String q(Parcel p, int h) { return createString(p, h); }
    public static IBinder r(Parcel p, int h) { return readIBinder(p, h); }
    public static Bundle s(Parcel p, int h) { return createBundle(p, h); }
    public static <T> T[] g(Parcel p, int h, Parcelable.Creator<T> c) { return createTypedArray(p, h, c); }
    public static <T extends Parcelable> T b(Parcel p, int h, Parcelable.Creator<T> c) { return createParcelable(p, h, c); }
    public static void f(Parcel p, int h) { skipUnknownField(p, h); }
    public static void e(Parcel p, int end) { ensureAtEnd(p, end); }
}
