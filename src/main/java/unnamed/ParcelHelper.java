package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** ParcelUtils under the names the location and sign-in proxies use. */
public final class ParcelHelper extends ParcelUtils {
    public static void writeInterface(Parcel p, IInterface i) { writeStrongBinder(p, i); }
    public static <T extends Parcelable> T createFromParcel(Parcel p, Parcelable.Creator<T> creator) { return createParcelable(p, creator); }
}
