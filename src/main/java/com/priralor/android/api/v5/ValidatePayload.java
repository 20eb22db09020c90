/*
 * Request body pairing a request id and a token with an optional pin; the static create methods
 * build it.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;
import unnamed.StringUtils;

public class ValidatePayload {

    @SerializedName("pin")
    public String pin;

    @SerializedName("request_id")
    public String requestId;

    @SerializedName("token")
    public String token;

    /**
     * Stores the result of StringUtils.encrypt(pin), not the pin as given; the setter order does
     * not matter.
     */
    public static ValidatePayload create(String requestId, String pin, String token) {
        ValidatePayload validate = new ValidatePayload();
        validate.setRequestId(requestId);
        validate.setToken(token);
        validate.setPin(StringUtils.encrypt(pin));
        return validate;
    }

    /**
     * Same as the three-argument form but never sets pin, so it stays null.
     */
    public static ValidatePayload create(String requestId, String token) {
        ValidatePayload validate = new ValidatePayload();
        validate.setRequestId(requestId);
        validate.setToken(token);
        return validate;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
