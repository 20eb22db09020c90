/*
 * Safe-parcel reader: it walks the field headers up to the end the object header gave, keeps the
 * last value seen for each known id, and builds the CodeMessage from them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a CodeMessage written as id-tagged fields: 1 the code, 2 the message. */
public final class CodeMessageCreator implements Parcelable.Creator<CodeMessage> {
    @Override
    public CodeMessage createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field is absent: code 0 and a null message.
        int code = 0;
        String message = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    message = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the loop stopped anywhere but the end position, so a malformed parcel fails
        // instead of leaving the read position partway through it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CodeMessage(code, message);
    }

    @Override
    public CodeMessage[] newArray(int size) {
        return new CodeMessage[size];
    }
}
