/*
 * Gson model of a pay code request read from the server; the JSON keys "amount" and
 * "subscriber_id" fill the two string fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The pay code request the server echoes back: amount and the beneficiary's number.
 */
public class PayCodeDetails {
    @SerializedName("amount")
    public String amount;
    @SerializedName("subscriber_id")
    public String subscriberId;

    public String getAmount() {
        return amount;
    }

    public String getSubscriberId() {
        return subscriberId;
    }
}
