/*
 * Gson-bound airtime settings: a beneficiary id plus three int flags, of which only the Android
 * one has a boolean accessor.
 */
package com.priralor.android.api.config;

import com.google.gson.annotations.SerializedName;

public class Airtime  {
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
     * True only when android_enabled is exactly 1; 0, any other number, or a missing key (left at
     * 0) give false.
     */
    public boolean isAndroidEnabled() {
        return androidEnanbled == 1;
    }
}
