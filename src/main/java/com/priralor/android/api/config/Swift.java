/*
 * Gson-bound Swift settings: beneficiary and customer ids, an sku, and three int flags, each with
 * a boolean check.
 */
package com.priralor.android.api.config;

import com.google.gson.annotations.SerializedName;

public class Swift  {

    @SerializedName("beneficiary_id")
    public String beneficiaryId;
    @SerializedName("customer_id")
    public String custId;
    @SerializedName("sku")
    public String sku;
    @SerializedName("enabled")
    public int enabled;
    @SerializedName("android_enabled")
    public int androidEnanbled;
    @SerializedName("ios_enabled")
    public int iosEnabled;

    /**
     * @return The beneficiaryId
     */
    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    /**
     * @return The custId
     */
    public String getCustId() {
        return custId;
    }

    /**
     * @return The sku
     */
    public String getSku() {
        return sku;
    }

    /**
     * Each of these checks is true only for exactly 1, so 0, other numbers or a missing key (left
     * at 0 by Gson) all read as false.
     */
    public boolean isAndroidEnabled() {
        return androidEnanbled == 1;
    }

    public boolean isEnabled() {
        return enabled == 1;
    }

    public boolean isIosEnabled() {
        return iosEnabled == 1;
    }


}
