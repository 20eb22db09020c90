/*
 * Request body that maps amount, comment and recipient to their JSON keys; the setters store
 * values exactly as given.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a wallet-to-wallet transfer; the amount is sent as text, as entered.
 */
public class TransferPayload {

    @SerializedName("amount")
    public String amount;

    @SerializedName("comment")
    public String comment;

    /**
     * Phone number or wallet id of the receiving user.
     */
    @SerializedName("recipient_id")
    public String recipientId;

    /**
     * Because the amount stays text, a value such as "1,500.00" goes out exactly as typed, with no
     * parsing or rounding here.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }
}
