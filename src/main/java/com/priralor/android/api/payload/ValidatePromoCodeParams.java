/*
 * Request body for checking a promo code. Gson writes the promo code and merchant id under the
 * JSON keys "code" and "merchant_id".
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

public class ValidatePromoCodeParams {

    @SerializedName("code")
    public String code;

    /**
     * The Java name is camel case, but the annotation keeps the snake-case key that goes on the
     * wire.
     */
    @SerializedName("merchant_id")
    public String merchantId;

    public String getCode() {
        return code;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
