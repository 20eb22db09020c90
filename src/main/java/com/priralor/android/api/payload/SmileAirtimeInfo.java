package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

/**
 * Same rule as SmileBundleInfo: the last identifier set is the only one kept.
 */
public class SmileAirtimeInfo {

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("account_id")
    public String accountId;

    // Only one of account id and phone number is sent; setting one clears the other.
    public void setAccountId(String accountId) {
        this.accountId = accountId;
        this.phoneNumber = null;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.accountId = null;
    }
}
