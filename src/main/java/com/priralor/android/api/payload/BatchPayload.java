/*
 * Builds a request from an action, a merchant and a nested Params object that Gson writes under
 * "params". Params carries either an account id or a phone number, with PascalCase keys.
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

public class BatchPayload {

    @SerializedName("action")
    public String action;

    @SerializedName("merchant")
    public String merchant;

    @SerializedName("params")
    public Params params;

    public String getAction() {
        return action;
    }

    public String getMerchant() {
        return merchant;
    }

    public Params getParams() {
        return params;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    // Only one of account id and phone number is sent; setting one clears the other.
    public static class Params {
        @SerializedName("AccountId")
        public String accountId;
        @SerializedName("PhoneNumber")
        public String phoneNumber;

        public String getAccountId() {
            return accountId;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        /**
         * Example: setPhoneNumber("x") then setAccountId("y") leaves accountId "y" and phoneNumber
         * null, so whichever setter runs last decides what is sent.
         */
        public void setAccountId(String accountId) {
            this.accountId = accountId;
            this.phoneNumber = null;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            this.accountId = null;
        }
    }
}
