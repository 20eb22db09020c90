/*
 * Holds one account type read from JSON by Gson, with each field filled from the key in its
 * @SerializedName annotation, and the getters only return the stored fields. It reaches the app as
 * the account_type member of AppSettingsData, next to the attributes list and the Settings tree.
 */
package com.priralor.android.api.config;

import com.google.gson.annotations.SerializedName;

public class AccountType {
    /**
     * Kept as the raw string from the payload; nothing here turns it into a boolean, so callers
     * must read its text themselves.
     */
    @SerializedName("can_generate_live_key")
    public String canGenerateLiveKey;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("description")
    public String description;
    /**
     * A primitive int, so a response without an id key leaves it at 0 rather than null.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("prefix_code")
    public String prefixCode;
    @SerializedName("status")
    public String status;
    /**
     * Like verification_type and wallet_types below, this is stored as one string exactly as
     * received, with no splitting or parsing in this class.
     */
    @SerializedName("transaction_types")
    public String transactionTypes;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("verification_type")
    public String verificationType;
    @SerializedName("wallet_types")
    public String walletTypes;

    /**
     * @return The canGenerateLiveKey
     */
    public String getCanGenerateLiveKey() {
        return canGenerateLiveKey;
    }

    /**
     * @return The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return The id
     */
    public int getId() {
        return id;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The prefixCode
     */
    public String getPrefixCode() {
        return prefixCode;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The transactionTypes
     */
    public String getTransactionTypes() {
        return transactionTypes;
    }

    /**
     * @return The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @return The verificationType
     */
    public String getVerificationType() {
        return verificationType;
    }

    /**
     * @return The walletTypes
     */
    public String getWalletTypes() {
        return walletTypes;
    }

}
