/*
 * Gson-bound GOtv settings with the same four keys as Airtime and Dstv; enabled and ios_enabled
 * have no accessors and are reachable only through the public fields.
 */
package com.priralor.android.api.config;

import com.google.gson.annotations.SerializedName;

public class Gotv {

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
     * Compares with 1 exactly, so 0 or a missing key means disabled.
     */
    public boolean isAndroidEnabled() {
        return androidEnanbled == 1;
    }



}
