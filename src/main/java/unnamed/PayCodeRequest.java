/*
 * Gson body carrying an integer amount and a phone number, sent as "amount" and "phone_number".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for generating a pay code (cash withdrawal token); the amount is whole naira.
 */
public class PayCodeRequest {

    @SerializedName("amount")
    public int amount;

    @SerializedName("phone_number")
    public String phoneNumber;
}
