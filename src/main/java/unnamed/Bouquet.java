/*
 * Gson fills the four fields from the lookup reply by their serialized names. The Parcel
 * constructor and writeToParcel copy the same fields in one fixed order, so a list of bouquets can
 * pass through a Bundle and come back whole.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A TV bouquet (DStv/GOtv package) the smart card can be subscribed to, as listed by the smart card
 * lookup. The price is per month and comes as text. Parcelable so the list travels in the
 * subscription screen's arguments.
 */
public class Bouquet implements Parcelable {
    /**
     * Rebuilds each bouquet with the Parcel constructor; newArray lets the platform create typed
     * arrays of the requested size.
     */
    public static final Creator<Bouquet> CREATOR = new Creator<Bouquet>() {
        @Override
        public Bouquet createFromParcel(Parcel source) {
            return new Bouquet(source);
        }

        @Override
        public Bouquet[] newArray(int size) {
            return new Bouquet[size];
        }
    };

    /**
     * The product code sent with the order.
     */
    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    @SerializedName("price")
    public String price;

    @SerializedName("unavailable")
    public boolean unavailable;

    public Bouquet() {
    }

    /**
     * Must read code, name, price and then the flag, the same order writeToParcel writes them;
     * swapping any two would put a value in the wrong field.
     */
    public Bouquet(Parcel in) {
        code = in.readString();
        name = in.readString();
        price = in.readString();
        // The flag crosses as an int: 1 means unavailable, and any other value reads as available.
        unavailable = in.readInt() == 1;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeInt(unavailable ? 1 : 0);
    }
}
