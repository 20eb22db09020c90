/*
 * Generic order request whose amount, SKU, source, payment method and customer id are strings,
 * plus an extra_info object of the caller's chosen type T.
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

public class MagentoOrderPayload<T> {

    @SerializedName("amount")
    public String amount;

    @SerializedName("product_sku")
    public String productSku;

    @SerializedName("source")
    public String source;

    @SerializedName("payment_method")
    public String paymentMethod;

    @SerializedName("customer_id")
    public String customerId;

    /**
     * Gson writes a field of type-variable type using the value's runtime class, so whatever
     * object is set here is serialized with its own fields.
     */
    @SerializedName("extra_info")
    public T extraInfo;


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setExtraInfo(T extraInfo) {
        this.extraInfo = extraInfo;
    }
}
