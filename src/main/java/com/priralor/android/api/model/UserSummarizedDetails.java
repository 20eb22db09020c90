/*
 * Carries a short user summary of KYC level, balance, name and BVN, all as strings, each marked
 * @Expose so it stays in when Gson is set to skip unannotated fields.
 */
package com.priralor.android.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSummarizedDetails {
    /**
     * Unlike UserData, the level is a string here, so no numeric mapping applies and a missing key
     * gives null.
     */
    @Expose
    @SerializedName("kyc_level")
    public String kycLevel;

    @Expose
    @SerializedName("balance")
    public String balance;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("bvn")
    public String bvn;

    public String getBalance() {
        return balance;
    }

    public String getBvn() {
        return bvn;
    }

    public String getKycLevel() {
        return kycLevel;
    }

    public String getName() {
        return name;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBvn(String bvn) {
        this.bvn = bvn;
    }

    public void setKycLevel(String kycLevel) {
        this.kycLevel = kycLevel;
    }

    public void setName(String name) {
        this.name = name;
    }
}
