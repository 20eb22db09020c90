/*
 * Request body whose only JSON key, group_bank_account_id, carries the id passed to the
 * constructor.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;

public class DeleteBankPayload {

    @SerializedName("group_bank_account_id")
    public String bankId;

    public DeleteBankPayload(String bankId) {
        this.bankId = bankId;
    }
}
