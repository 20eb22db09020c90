/*
 * Rebuilds an AccountRequest from a safe-parcel: it reads the object header to learn where the
 * data ends, then reads tagged fields one at a time until that point. Each field's id picks which
 * local it fills, and the locals are handed to the AccountRequest constructor at the end.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position just past this object's data; the loop below must not read beyond
        // it.
        int dataEnd = SafeParcelReader.validateObjectHeader(parcel);
        String packageName = null;
        IBinder callback = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        ParcelableEntry[] rawEntries = null;
        // Any field absent from the parcel keeps these defaults of null or zero.
        int access = 0, feature = 0, versionCode = 0;


        while (parcel.dataPosition() < dataEnd) {
            int header = parcel.readInt();
            // The low 16 bits of a header hold the field id; the reader calls take the whole
            // header to find the field's length.
            switch (0xFFFF & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    access = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    feature = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    callback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    rawEntries = SafeParcelReader.createTypedArray(parcel, header, ParcelableEntry.CREATOR);
                    break;
                default:
                    // Ids not listed, 9 included, are skipped by their length, so extra fields
                    // from a writer do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if reading ended anywhere but exactly at dataEnd.
        SafeParcelReader.ensureAtEnd(parcel, dataEnd);

        return new AccountRequest(versionCode, access, feature, packageName, callback, scopes, extras, account, rawEntries);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
