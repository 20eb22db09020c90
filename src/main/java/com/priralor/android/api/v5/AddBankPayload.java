/*
 * Plain holder whose four text fields map to the snake_case keys the server expects. Callers fill
 * it through the setters, which store values as given with no validation or formatting.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for linking a bank account or a mandate; both endpoints take the same fields.
 */
public class AddBankPayload {

    @SerializedName("account_name")
    public String accountName;

    @SerializedName("account_number")
    public String accountNumber;

    @SerializedName("bank_id")
    public String bankId;

    /**
     * Date of birth as "yyyy-MM-dd".
     */
    @SerializedName("dob")
    public String dob;

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    /**
     * The yyyy-MM-dd shape is not checked here, so the caller must format the date before passing
     * it.
     */
    public void setDob(String dob) {
        this.dob = dob;
    }
}
