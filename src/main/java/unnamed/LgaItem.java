/*
 * Carries one id and name pair that Gson fills from the id and name JSON keys. The pair can also
 * pass through a Parcel, such as an Intent or Bundle extra.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A local government area of a state, as the sign-up address picker lists it. Its id is what the
 * registration sends as lga_id.
 */
public class LgaItem implements Parcelable {
    public static final Creator<LgaItem> CREATOR = new Creator<LgaItem>() {
        @Override
        public LgaItem createFromParcel(Parcel source) {
            return new LgaItem(source);
        }

        @Override
        public LgaItem[] newArray(int size) {
            return new LgaItem[size];
        }
    };

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    public LgaItem() {
    }

    /**
     * Reads in the same order writeToParcel writes, id then name. Changing one order without the
     * other mixes up the fields.
     */
    public LgaItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // Zero: the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }
}
