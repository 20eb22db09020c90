/*
 * Model of one recurring payment, filled by Gson from the serialized names and copied through a
 * Parcel field by field. The parcel constructor must read id, description, amount and
 * nextPaymentDate in the same order writeToParcel writes them. A new field must be added at the
 * same place in both. amount is a plain double, so a missing JSON value reads as 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One active auto-renewal (recurring payment) of the user; its id is what the pay and cancel
 * calls take. Parcelable so the loaded list survives in saved state.
 */
public class Subscription implements Parcelable {

    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel source) {
            return new Subscription(source);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };

    @SerializedName("id")
    public String id;

    /**
     * What renews, for example a TV bouquet.
     */
    @SerializedName("description")
    public String description;

    @SerializedName("amount")
    public double amount;

    /**
     * Kept as the server's text; SubscriptionAdapter passes it to DateUtils.formatDateMedium for
     * display.
     */
    @SerializedName("next_payment_date")
    public String nextPaymentDate;

    public Subscription() {
    }

    public Subscription(Parcel in) {
        id = in.readString();
        description = in.readString();
        amount = in.readDouble();
        nextPaymentDate = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public double getAmount() {
        return amount;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeDouble(amount);
        dest.writeString(nextPaymentDate);
    }
}
