/*
 * Holds a subscription request's basket id, type, device number, upgrade flag and period, all as
 * strings written by Gson and filled through setters.
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

public class TvSubscriptionInfo {

    @SerializedName("basket_id")
    public String basketId;

    @SerializedName("type")
    public String type;

    @SerializedName("device_number")
    public String deviceNumber;

    @SerializedName("is_upgrade")
    public String isUpgrade;

    /**
     * Kept as a string here, while RecurringDetails in PostPaymentPayload stores
     * subscription_period as an int.
     */
    @SerializedName("subscription_period")
    public String subscriptionPeriod;

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    // Sent as "1" or "0".
    public void setIsUpgrade(boolean isUpgrade) {
        this.isUpgrade = String.valueOf(isUpgrade ? 1 : 0);
    }

    public void setSubscriptionPeriod(String subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public void setType(String type) {
        this.type = type;
    }

}
