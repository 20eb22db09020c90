/*
 * Two strings parsed from JSON that are written to and read from a Parcel in the same fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A pre-authorized payment link on the user's wallet. Parcelable so the loaded list survives in
 * saved state.
 */
public class WalletToken implements Parcelable {

    /**
     * CREATOR is the field the platform looks up to rebuild tokens from a Parcel.
     */
    public static final Creator<WalletToken> CREATOR = new Creator<WalletToken>() {
        @Override
        public WalletToken createFromParcel(Parcel source) {
            return new WalletToken(source);
        }

        @Override
        public WalletToken[] newArray(int size) {
            return new WalletToken[size];
        }
    };

    /**
     * The key sent back, under the same name, to delete the link.
     */
    @SerializedName("subscriber_service_unique_id")
    public String uniqueId;

    @SerializedName("description")
    public String description;

    /**
     * Leaves both fields null until they are set, as by JSON parsing.
     */
    public WalletToken() {
    }

    public WalletToken(Parcel in) {
        // Must read in the order writeToParcel writes: uniqueId, then description.
        uniqueId = in.readString();
        description = in.readString();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueId);
        dest.writeString(description);
    }
}
