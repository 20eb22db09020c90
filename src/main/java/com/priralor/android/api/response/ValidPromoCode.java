/*
 * Gson-mapped result of a promo code check, carrying only the campaign id string.
 */
package com.priralor.android.api.response;

import com.google.gson.annotations.SerializedName;

public class ValidPromoCode {

    @SerializedName("campaign_id")
    public String campaignId;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }
}
