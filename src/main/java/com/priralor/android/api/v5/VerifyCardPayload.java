/*
 * Request body whose only JSON key, amount, carries the string given to the constructor.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;

public class VerifyCardPayload {

    @SerializedName("amount")
    public String amount;

    public VerifyCardPayload(String amount) {
        this.amount = amount;
    }
}
