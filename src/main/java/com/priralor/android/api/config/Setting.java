/*
 * Gson builds one per settings entry, typed by the declared T; getValue returns the field
 * unchanged, which is null when the key is absent.
 */
package com.priralor.android.api.config;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for one entry of the settings block; the payload sits under the "value" key.
 */
public class Setting<T> {

    @SerializedName("value")
    public T value;

    public T getValue() {
        return value;
    }
}
