/*
 * Models a wallet transfer result that inherits AddBankResult's members and adds the request
 * block. Its Request class implements TransferResponseData, so the payment reference can be read
 * the same way as from BankTransferPayload.
 */
package com.priralor.android.api.model;

import com.google.gson.annotations.SerializedName;
import com.priralor.android.api.payload.TransferResponseData;

import unnamed.AddBankResult;

public class WalletTransferData extends AddBankResult implements TransferData {

    @SerializedName("request")
    public Request request;

    /**
     * Returns the decoded request block, or null when the JSON has no "request" key.
     */
    @Override
    public Request getRequest() {
        return request;
    }

    /**
     * Static nested, unlike UserData's inner classes, so it can be created without an enclosing
     * WalletTransferData instance.
     */
    public static class Request implements TransferResponseData {
        @SerializedName("amount")
        public String amount;
        @SerializedName("comment")
        public String comment;
        @SerializedName("currency_code")
        public String currencyCode;
        @SerializedName("payment_reference")
        public String paymentReference;
        @SerializedName("recipient_id")
        public String recipientId;

        public String getAmount() {
            return amount;
        }

        public String getComment() {
            return comment;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        @Override
        public String getPaymentReference() {
            return paymentReference;
        }

        public String getRecipientId() {
            return recipientId;
        }
    }
}
