/*
 * Bank-transfer result that exposes its BankTransferPayload as the TransferData request. Since
 * this class does not declare getRequestId, that method comes from AddBankResult.
 */
package com.priralor.android.api.model;

import com.priralor.android.api.payload.BankTransferPayload;

import unnamed.AddBankResult;
import com.google.gson.annotations.SerializedName;

public class BankTransferData extends AddBankResult implements TransferData {
    @SerializedName("request")
    public BankTransferPayload request;

    @Override
    public BankTransferPayload getRequest() {
        return request;
    }
}
