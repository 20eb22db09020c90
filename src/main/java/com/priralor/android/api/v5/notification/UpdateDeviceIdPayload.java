/*
 * Request body whose only JSON key, token, is filled through setToken.
 */
package com.priralor.android.api.v5.notification;

import com.google.gson.annotations.SerializedName;

public class UpdateDeviceIdPayload {

    @SerializedName("token")
    public String token;

    public void setToken(String token) {
        this.token = token;
    }
}
