/*
 * Rebuilds a FusedLocationRequest from a parcel written in SafeParcel layout. It reads the object
 * header to find where the data ends, then loops over the field headers and fills a local for each
 * of field ids 1 to 6. Fields that are absent keep their defaults: priority 1, everything else
 * null. ensureAtEnd then checks that reading stopped exactly at the end.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // j is the end position of this object's data in the parcel.
        int j = SafeParcelReader.validateObjectHeader(parcel);
        StatusInfo request = null;
        IBinder binder = null;
        PendingIntent pendingIntent = null;
        IBinder callback = null;
        IBinder fusedCallback = null;
        int priority = 1;
        while (parcel.dataPosition() < j)
        {
            int k = parcel.readInt();
            // The low 16 bits of each header are the field id; the readers use the whole header to
            // find the field's size.
            switch (0xffff & k)
            {
                case 1:
                    priority = SafeParcelReader.readInt(parcel, k);
                    break;

                case 2:
                    request = SafeParcelReader.createParcelable(parcel, k, StatusInfo.CREATOR);
                    break;

                case 3:
                    binder = SafeParcelReader.readIBinder(parcel, k);
                    break;

                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, k, PendingIntent.CREATOR);
                    break;

                case 5:
                    callback = SafeParcelReader.readIBinder(parcel, k);
                    break;

                case 6:
                    fusedCallback = SafeParcelReader.readIBinder(parcel, k);
                    break;
                default:
                    // Unknown ids are skipped by their size, so the loop stays lined up on the
                    // next header.
                    SafeParcelReader.skipUnknownField(parcel, k);
                    break;
            }
        }
        // Throws if the read position does not land exactly on the end, for example when a field
        // was overread.
        SafeParcelReader.ensureAtEnd(parcel, j);
        return new FusedLocationRequest(priority, request, binder, pendingIntent, callback, fusedCallback);
    }

    @Override
    public final Object[] newArray(int i)
    {
        // The array type matches the objects made by createFromParcel.
        return new FusedLocationRequest[i];
    }

}
