/*
 * Plain holder of five strings under camelCase JSON keys with no methods, so callers assign the
 * public fields directly.
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

public class NebulaBeneficiaryPayload {
    @SerializedName("sku")
    public String sku;

    @SerializedName("formId")
    public String formId;

    @SerializedName("orderCycleId")
    public String orderCycleId;

    @SerializedName("slug")
    public String slug;

    @SerializedName("categoryName")
    public String categoryName;
}
