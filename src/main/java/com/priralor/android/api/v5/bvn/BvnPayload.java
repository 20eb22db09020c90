/*
 * Request body with bvn, phone_number and user_identifier, filled through setters; phone has a
 * setter but no getter, while bvn and userId can be read back.
 */
package com.priralor.android.api.v5.bvn;

import com.google.gson.annotations.SerializedName;

public class BvnPayload {

    @SerializedName("bvn")
    public String bvn;

    @SerializedName("phone_number")
    public String phone;

    @SerializedName("user_identifier")
    public String userId;

    public String getBvn() {
        return bvn;
    }

    public String getUserId() {
        return userId;
    }

    public void setBvn(String bvn) {
        this.bvn = bvn;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
