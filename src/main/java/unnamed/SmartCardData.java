/*
 * Gson fills the fields from the JSON names in SerializedName. The Parcel constructor and
 * writeToParcel move the same four fields in the same order; they must stay matched, or later
 * fields read the wrong bytes. Bouquet must itself be Parcelable and provide a CREATOR for the
 * typed list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Data of the smart card details lookup: the subscriber's name, the amount due, the code of the
 * current product and the bouquets the card can take. Parcelable, as the TV subscription screen
 * gets it in its arguments.
 */
public class SmartCardData implements Parcelable {
    public static final Creator<SmartCardData> CREATOR = new Creator<SmartCardData>() {
        @Override
        public SmartCardData createFromParcel(Parcel source) {
            return new SmartCardData(source);
        }

        @Override
        public SmartCardData[] newArray(int size) {
            return new SmartCardData[size];
        }
    };

    @SerializedName("customer_name")
    public String customerName;

    @SerializedName("amount_due")
    public double amountDue;

    @SerializedName("product_code")
    public String productCode;

    @SerializedName("bouquets")
    public ArrayList<Bouquet> bouquets;

    /**
     * Leaves the strings and the list null and amountDue at 0.
     */
    public SmartCardData() {
    }

    public SmartCardData(Parcel in) {
        customerName = in.readString();
        amountDue = in.readDouble();
        productCode = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a card without
        // bouquets round-trips as null.
        bouquets = in.createTypedArrayList(Bouquet.CREATOR);
    }

    public String getCustomerName() {
        return customerName;
    }

    public double getAmountDue() {
        return amountDue;
    }

    public String getProductCode() {
        return productCode;
    }

    /**
     * May be null when the reply has no "bouquets".
     */
    public ArrayList<Bouquet> getBouquets() {
        return bouquets;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeDouble(amountDue);
        dest.writeString(productCode);
        dest.writeTypedList(bouquets);
    }
}
