/*
 * Response model carrying one message string, read through getMessage().
 */
package com.priralor.android.api.v5.notification;

import com.google.gson.annotations.SerializedName;

public class UpdateDeviceIdData {

    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }
}
