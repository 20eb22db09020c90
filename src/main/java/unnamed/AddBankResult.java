/*
 * Gson fills both public fields from the JSON names. The getters only return them, so a reply
 * without auth_url leaves getAuthUrl returning null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Data of a call that opens a payment request (add bank, card or mandate, transfers, payments):
 * the request id that the token or PIN step confirms. Transfer and payment results extend it with
 * their own fields.
 */
public class AddBankResult {

    @SerializedName("request_id")
    public String requestId;

    /**
     * Set only when a card needs an extra authentication page; null or empty otherwise.
     */
    @SerializedName("auth_url")
    public String authUrl;

    public String getRequestId() {
        return requestId;
    }

    public String getAuthUrl() {
        return authUrl;
    }
}
