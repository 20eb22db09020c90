/*
 * Response model that extends AddBankResult with one extra JSON object under "request", read back
 * through getRequest().
 */
package com.priralor.android.api.v5;

import unnamed.AddBankResult;
import com.google.gson.annotations.SerializedName;

public class FundWalletData extends AddBankResult {

    @SerializedName("request")
    public FundWalletData.Request request;

    public FundWalletData.Request getRequest() {
        return request;
    }

    /**
     * Being static, Gson can create it without an enclosing FundWalletData; all four fields,
     * amount included, arrive as strings.
     */
    public static class Request {

        @SerializedName("amount")
        public String amount;

        @SerializedName("currency_code")
        public String currencyCode;

        @SerializedName("reference")
        public String reference;

        @SerializedName("wallet_id")
        public String walletId;

        public String getAmount() {
            return amount;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getReference() {
            return reference;
        }

        public String getWalletId() {
            return walletId;
        }
    }
}
