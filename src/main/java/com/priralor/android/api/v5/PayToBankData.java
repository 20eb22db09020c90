/*
 * Response model that extends AddBankResult with a nested "request" object holding amount,
 * bank_type and group_bank_id as strings, the same three keys that PayToBankPayload sends.
 */
package com.priralor.android.api.v5;

import unnamed.AddBankResult;
import com.google.gson.annotations.SerializedName;

public class PayToBankData extends AddBankResult {

    @SerializedName("request")
    public PayToBankData.Request request;

    public PayToBankData.Request getRequest() {
        return request;
    }

    /**
     * Being static, Gson can create it without an outer PayToBankData instance.
     */
    public static class Request {

        @SerializedName("amount")
        public String amount;

        @SerializedName("bank_type")
        public String bankType;

        @SerializedName("group_bank_id")
        public String groupBankId;

        public String getAmount() {
            return amount;
        }

        public String getBankType() {
            return bankType;
        }

        public String getGroupBankId() {
            return groupBankId;
        }
    }
}
