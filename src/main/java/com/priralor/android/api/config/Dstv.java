/*
 * Gson-bound DSTV settings with a beneficiary id and three int flags; enabled and ios_enabled are
 * returned as raw numbers, while android_enabled is exposed only through the boolean check below.
 */
package com.priralor.android.api.config;

import com.google.gson.annotations.SerializedName;

public class Dstv {
    @SerializedName("beneficiary_id")
    public String beneficiaryId;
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

    /**
     * True only for the value 1, so an absent key, which leaves the int at 0, reads as disabled.
     */
    public boolean isAndroidEnabled() {
        return androidEnanbled == 1;
    }
}
