/*
 * Gson fills id, name and logoUrl by their serialized names. The parcel constructor reads them
 * back in the order writeToParcel writes them: id, name, logoUrl. Both must change together when a
 * field is added. Any field may be null, since Parcel strings carry nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A mobile network offered for airtime top-up. Session caches the list as JSON, and the chosen
 * network travels in saved state as a Parcelable.
 */
public class TelcoNetwork implements Parcelable {

    public static final Creator<TelcoNetwork> CREATOR = new Creator<TelcoNetwork>() {
        @Override
        public TelcoNetwork createFromParcel(Parcel source) {
            return new TelcoNetwork(source);
        }

        @Override
        public TelcoNetwork[] newArray(int size) {
            return new TelcoNetwork[size];
        }
    };

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("logo_url")
    public String logoUrl;

    public TelcoNetwork() {
    }

    /**
     * A Parcel is read strictly in write order, so swapping two reads here would mix up the
     * fields.
     */
    public TelcoNetwork(Parcel in) {
        id = in.readString();
        name = in.readString();
        logoUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(logoUrl);
    }
}
