/*
 * Pairs an integer code with a message, compares both in equals, and writes them to a Parcel as
 * safe-parcel fields 1 and 2 inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CodeMessage extends BaseParcelable {
    public static final Parcelable.Creator<CodeMessage> CREATOR = new CodeMessageCreator();
    public int code;
    public String message;

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof CodeMessage)) {
            return false;
        }
        CodeMessage codeMessage = (CodeMessage) obj;
        return codeMessage.code == this.code && Values.equal(codeMessage.message, this.message);
    }

    @Override
    public final int hashCode() {
        // Hashing the code alone stays consistent with equals, since equal objects share a code.
        return this.code;
    }

    @Override
    public final String toString() {
        // Formats as code, colon, message, e.g. code 7 with "busy" gives "7:busy".
        return String.format("%d:%s", new Object[]{Integer.valueOf(this.code), this.message});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int beginHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.code);
        // With false, a null message is left out of the parcel instead of being written as null.
        SafeParcelWriter.writeString(dest, 2, this.message, false);
        SafeParcelWriter.finishObjectHeader(dest, beginHeader);
    }
}
