/*
 * Request body filled through setters; amount is an int and currency_code is sent as a number, not
 * a string.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;

public class FundWalletPayload {

    @SerializedName("amount")
    public int amount;

    /**
     * Stays 566 unless setCurrencyCode is called.
     */
    @SerializedName("currency_code")
    public int currencyCode = 566;

    @SerializedName("payment_reference")
    public String paymentReference;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(int currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }
}
