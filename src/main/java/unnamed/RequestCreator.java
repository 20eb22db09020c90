package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

/**
 * Reads nt from a parcel of id-tagged fields, in any order.
 */
public final class RequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // dataEnd marks where this object's fields end in the parcel.
        int dataEnd = kw.j(parcel);
        String packageName = null;
        IBinder callback = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        ParcelableEntry[] rawEntries = null;
        // Missing int fields default to 0 and missing object fields to null.
        int access = 0, feature = 0, versionCode = 0;


        while (parcel.dataPosition() < dataEnd) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id.
            switch (0xFFFF & header) {
                case 1:
                    versionCode = kw.k(parcel, header);
                    break;
                case 2:
                    access = kw.k(parcel, header);
                    break;
                case 3:
                    feature = kw.k(parcel, header);
                    break;
                case 4:
                    packageName = kw.q(parcel, header);
                    break;
                case 5:
                    callback = kw.r(parcel, header);
                    break;
                case 6:
                    scopes = kw.g(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extras = kw.s(parcel, header);
                    break;
                case 8:
                    account = kw.b(parcel, header, Account.CREATOR);
                    break;
                // Field 9 is not read here; it is skipped with other unknown ids.
                case 10:
                    rawEntries = kw.g(parcel, header, ParcelableEntry.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so newer writers with extra fields can still be
                    // read.
                    kw.f(parcel, header);
            }
        }

        // This checks that reading stopped at dataEnd.
        kw.e(parcel, dataEnd);

        return new AccountRequest(versionCode, access, feature, packageName, callback, scopes, extras, account, rawEntries);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
