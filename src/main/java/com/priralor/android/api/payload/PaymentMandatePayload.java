/*
 * Request body for a payment mandate with amount, source, comment, reference and three integer
 * flags, filled through setters and written by Gson.
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

public class PaymentMandatePayload {

    @SerializedName("amount")
    public String amount;

    /**
     * The three flags are ints, so Gson always writes them, and left unset they go out as 0.
     */
    @SerializedName("link_account")
    public int linkAccount;

    @SerializedName("put_in_escrow")
    public int putInEscrow;

    @SerializedName("return_qr_code_url")
    public int returnQrUrl;

    @SerializedName("source")
    public String source;

    @SerializedName("comment")
    public String comment;

    @SerializedName("payment_reference")
    public String paymentReference;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Converts the boolean to 1 or 0, whereas putInEscrow and returnQrUrl take the int directly.
     */
    public void setLinkAccount(boolean linkAccount) {
        this.linkAccount = linkAccount ? 1 : 0;
    }


    public void setPutInEscrow(int putInEscrow) {
        this.putInEscrow = putInEscrow;
    }

    public void setReturnQrUrl(int returnQrUrl) {
        this.returnQrUrl = returnQrUrl;
    }


    public void setSource(String source) {
        this.source = source;
    }


    public void setComment(String comment) {
        this.comment = comment;
    }


    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }
}
