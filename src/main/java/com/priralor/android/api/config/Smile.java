/*
 * Gson-bound Smile settings: a beneficiary id and int flags, plus nested Airtime and Bundle
 * objects that each carry only an sku. The nested Airtime is Smile.Airtime, a different class from
 * the top-level Airtime in this package.
 */
package com.priralor.android.api.config;

import com.google.gson.annotations.SerializedName;

public class Smile {
    @SerializedName("beneficiary_id")
    public String beneficiaryId;
    @SerializedName("enabled")
    public int enabled;
    /**
     * Filled only from the key android_enanbled; isAndroidEnabled reads androidEnabled, filled
     * from android_enabled, so a value here does not change that result.
     */
    @SerializedName("android_enanbled")
    public int androidEnanbled;
    @SerializedName("android_enabled")
    public int androidEnabled;
    @SerializedName("ios_enabled")
    public int iosEnabled;

    @SerializedName("airtime")
    public Airtime airtime;

    @SerializedName("bundle")
    public Bundle bundle;

    /**
     * @return The airtime
     */
    public Airtime getAirtime() {
        return airtime;
    }

    /**
     * @return The beneficiaryId
     */
    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    /**
     * @return The bundle
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * @return The enabled
     */
    public int getEnabled() {
        return enabled;
    }

    public boolean isAndroidEnabled() {
        return androidEnabled == 1;
    }

    /**
     * True only when ios_enabled is exactly 1; a missing key leaves 0 and gives false.
     */
    public boolean isIosEnabled() {
        return iosEnabled == 1;
    }

    public static class Airtime {
        @SerializedName("sku")
        public String sku;

        /**
         * @return The sku
         */
        public String getSku() {
            return sku;
        }
    }


    public static class Bundle {
        @SerializedName("sku")
        public String sku;

        /**
         * @return The sku
         */
        public String getSku() {
            return sku;
        }
    }
}
