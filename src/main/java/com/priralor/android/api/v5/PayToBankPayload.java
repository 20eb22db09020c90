/*
 * Request body filled through setters; its three keys match the "request" object that
 * PayToBankData reads, and amount is a string here, unlike in FundWalletPayload.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;

public class PayToBankPayload {

    @SerializedName("amount")
    public String amount;

    @SerializedName("bank_type")
    public String bankType;

    @SerializedName("group_bank_id")
    public String groupBankId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setGroupBankId(String groupBankId) {
        this.groupBankId = groupBankId;
    }

}
