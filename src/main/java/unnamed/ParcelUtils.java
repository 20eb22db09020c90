/*
 * Writes binder-call arguments to a Parcel and reads them back in the same layout on both sides. A
 * null interface becomes a null binder, a parcelable is preceded by an int flag, and a boolean is
 * stored as an int.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads binder-call arguments: interfaces as strong binders, parcelables behind a presence flag. */
public class ParcelUtils {
    public static void writeStrongBinder(Parcel p, IInterface i) {
        p.writeStrongBinder(i == null ? null : i.asBinder());
    }

    public static void writeWrapper(Parcel p, IInterface i) {
        writeStrongBinder(p, i);
    }

    /**
     * Writes 0 for null, or 1 followed by the object; createParcelable reads them back in that
     * same order.
     */
    public static void writeParcelable(Parcel p, Parcelable value) {
        if (value == null) {
            p.writeInt(0);
        } else {
            p.writeInt(1);
            value.writeToParcel(p, 0);
        }
    }

    public static void writeBoolean(Parcel p, boolean value) {
        p.writeInt(value ? 1 : 0);
    }

    /**
     * Any nonzero int reads as true, which matches the 1 that writeBoolean writes.
     */
    public static boolean readBoolean(Parcel p) {
        return p.readInt() != 0;
    }

    public static <T extends Parcelable> T createParcelable(Parcel p, Parcelable.Creator<T> creator) {
        return p.readInt() == 0 ? null : creator.createFromParcel(p);
    }
}
