/*
 * Request body with a type and a device number; the device number key is the capitalized
 * "DeviceNumber", unlike the snake_case keys in the other payloads.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;

public class SmartCardDetailsPayload {

    @SerializedName("type")
    public String type;

    @SerializedName("DeviceNumber")
    public String deviceNumber;

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setType(String type) {
        this.type = type;
    }
}
