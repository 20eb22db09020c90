package com.priralor.android.api.v5;

import unnamed.SerializedName;

public class VerifyCardPayload {

    @SerializedName("amount")
    public String amount;

    public VerifyCardPayload(String amount) {
        this.amount = amount;
    }
}
