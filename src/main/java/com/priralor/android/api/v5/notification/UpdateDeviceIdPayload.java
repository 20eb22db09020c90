package com.priralor.android.api.v5.notification;

import unnamed.SerializedName;

/**
 * Request body sending a notification token for this device.
 */
public class UpdateDeviceIdPayload {

    @SerializedName("token")
    public String token;

    public void setToken(String token) {
        this.token = token;
    }
}
