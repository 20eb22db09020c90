package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Play services' SafeParcelReader under the names the safe-parcel creators call it by. The
 * header methods return the end offset of the object (validateObjectHeader).
 */
public class ParcelReader {
    public static int validateObjectHeader(Parcel p) { return SafeParcelReader.validateObjectHeader(p); }
    public static int validateHeader(Parcel p) { return validateObjectHeader(p); }
    public static int readHeader(Parcel p) { return validateObjectHeader(p); }
    public static void skipUnknownField(Parcel p, int header) { SafeParcelReader.skipUnknownField(p, header); }
    public static void skipField(Parcel p, int header) { skipUnknownField(p, header); }
    public static void ensureAtEnd(Parcel p, int end) { SafeParcelReader.ensureAtEnd(p, end); }
    public static void checkEnd(Parcel p, int end) { ensureAtEnd(p, end); }
    public static void validateEnd(Parcel p, int end) { ensureAtEnd(p, end); }
    public static int readInt(Parcel p, int header) { return SafeParcelReader.readInt(p, header); }
    public static int readIntField(Parcel p, int header) { return readInt(p, header); }
    public static long readLong(Parcel p, int header) { return SafeParcelReader.readLong(p, header); }
    public static boolean readBoolean(Parcel p, int header) { return SafeParcelReader.readBoolean(p, header); }
    public static String createString(Parcel p, int header) { return SafeParcelReader.createString(p, header); }
    public static String readString(Parcel p, int header) { return createString(p, header); }
    public static String readStringField(Parcel p, int header) { return createString(p, header); }
    public static IBinder readIBinder(Parcel p, int header) { return SafeParcelReader.readIBinder(p, header); }
    public static Bundle createBundle(Parcel p, int header) { return SafeParcelReader.createBundle(p, header); }
    public static <T extends Parcelable> T createParcelable(Parcel p, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(p, header, creator);
    }
    public static <T extends Parcelable> T readParcelable(Parcel p, int header, Parcelable.Creator<T> creator) {
        return createParcelable(p, header, creator);
    }
    public static <T> T[] createTypedArray(Parcel p, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(p, header, creator);
    }
    public static <T> T[] readTypedArray(Parcel p, int header, Parcelable.Creator<T> creator) {
        return createTypedArray(p, header, creator);
    }
}
