/*
 * Gson-bound pay-money settings with a beneficiary id and three int flags; unlike Dstv or Swift it
 * offers no boolean checks, so callers get the raw integers from the getters and decide what
 * counts as enabled.
 */
package com.priralor.android.api.config;

import com.google.gson.annotations.SerializedName;

public class PayMoney {
    @SerializedName("beneficiary_id")
    public String beneficiaryId;

    /**
     * A primitive int, so when the key is absent Gson leaves it at 0.
     */
    @SerializedName("enabled")
    public int enabled;

    @SerializedName("android_enabled")
    public int androidEnanbled;

    @SerializedName("ios_enabled")
    public int iosEnabled;
    /**
     * @return The androidEnanbled
     */
    public int getAndroidEnanbled() {
        return androidEnanbled;
    }

    /**
     * @return The beneficiaryId
     */
    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    /**
     * @return The enabled
     */
    public int getEnabled() {
        return enabled;
    }

    /**
     * @return The iosEnabled
     */
    public int getIosEnabled() {
        return iosEnabled;
    }

}
