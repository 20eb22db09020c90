/*
 * Holds a phone number and telco id, which Gson writes under phone_number and telco_id, and
 * callers fill both through setters.
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

public class AirtimeInfo {

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("telco_id")
    public String telcoId;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTelcoId(String telcoId) {
        this.telcoId = telcoId;
    }
}
