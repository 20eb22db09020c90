/*
 * Top-level settings payload that Gson fills from three keys: account type, attributes list and
 * the Settings tree; the getters return stored references, so a missing key yields null.
 */
package com.priralor.android.api.config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AppSettingsData {
    @SerializedName("account_type")
    public AccountType accountType;
    @SerializedName("attributes")
    public List<Attribute> attributes;
    @SerializedName("settings")
    public Settings settings;

    public AccountType getAccountType() {
        return accountType;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public Settings getSettings() {
        return settings;
    }
}
