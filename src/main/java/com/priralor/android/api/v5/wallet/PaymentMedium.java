/*
 * Response model with two strings, value and wallet, read through getters.
 */
package com.priralor.android.api.v5.wallet;

import com.google.gson.annotations.SerializedName;

public class PaymentMedium {

    @SerializedName("value")
    public String value;

    @SerializedName("wallet")
    public String wallet;

    public String getValue() {
        return value;
    }

    public String getWallet() {
        return wallet;
    }
}
