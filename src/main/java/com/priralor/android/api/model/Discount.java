/*
 * Price pair for a discounted payment. Gson fills both doubles, and an absent key leaves that
 * price at 0.0.
 */
package com.priralor.android.api.model;

import com.google.gson.annotations.SerializedName;

public class Discount {
    @SerializedName("new_price")
    public double newPrice;

    @SerializedName("old_price")
    public double oldPrice;

    public double getNewPrice() {
        return newPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }
}
