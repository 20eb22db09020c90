/*
 * Gson-mapped order result. The oid, qid and order id are kept as strings, and the two totals as
 * doubles, all read through getters only.
 */
package com.priralor.android.api.response;

import com.google.gson.annotations.SerializedName;

public class MagentoOrderData {

    @SerializedName("oid")
    public String oid;

    @SerializedName("qid")
    public String qid;

    @SerializedName("order_id")
    public String orderId;

    /**
     * Both totals are doubles. A missing key leaves 0.0, which cannot be told apart from a real
     * zero total.
     */
    @SerializedName("grand_total")
    public double grandTotal;

    @SerializedName("base_grand_total")
    public double baseGrandTotal;

    public double getBaseGrandTotal() {
        return baseGrandTotal;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public String getOid() {
        return oid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getQid() {
        return qid;
    }
}
