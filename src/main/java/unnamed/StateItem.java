/*
 * Carries one state between JSON, the parcel and the screens. Gson fills name and lgas by their
 * serialized names; key has no annotation. The parcel constructor and writeToParcel must keep the
 * same order (name, then key, then lgas), because a Parcel is read back strictly in the order it
 * was written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A state with its local government areas, from the states list PayCodeUtils.getStatesMap reads.
 * key is the state's code, the key it is listed under. Parcelable so a picked state survives
 * recreation of the sign-up step.
 */
public class StateItem implements Parcelable {
    public static final Creator<StateItem> CREATOR = new Creator<StateItem>() {
        @Override
        public StateItem createFromParcel(Parcel source) {
            return new StateItem(source);
        }

        @Override
        public StateItem[] newArray(int size) {
            return new StateItem[size];
        }
    };

    @SerializedName("name")
    public String name;

    public String key;

    @SerializedName("lgas")
    public List<LgaItem> lgas = new ArrayList<>();

    public StateItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The LGA list comes back as a
     * new list built by LgaItem.CREATOR.
     */
    public StateItem(Parcel in) {
        name = in.readString();
        key = in.readString();
        lgas = in.createTypedArrayList(LgaItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(key);
        dest.writeTypedList(lgas);
    }
}
