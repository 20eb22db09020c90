/*
 * Plain holder of the five card fields under the server's snake_case keys. The setters store
 * values as given, so stripping display spaces or building the MMyy expiry is up to the caller.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for adding a card; every value goes out as text.
 */
public class AddCardPayload {

    @SerializedName("bank_id")
    public String bankId;

    /**
     * Digits only; callers strip the spaces added for display.
     */
    @SerializedName("card_number")
    public String cardNumber;

    @SerializedName("cvv")
    public String cvv;

    /**
     * "MMyy", for example "0827".
     */
    @SerializedName("expiry_date")
    public String expiryDate;

    @SerializedName("card_pin")
    public String cardPin;

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * Month comes first: March 2029 becomes "0329". Nothing here checks the order, so a value in
     * the wrong order goes out unchanged.
     */
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setCardPin(String cardPin) {
        this.cardPin = cardPin;
    }
}
