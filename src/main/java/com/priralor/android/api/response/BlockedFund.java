/*
 * Gson-mapped record of one blocked amount tied to a user, with its status, references and
 * timestamps. Every field, including the amount and both dates, is kept as the raw string from the
 * JSON, and the class exposes it through read-only getters. Instances arrive as the items of a
 * BlockedFunds page.
 */
package com.priralor.android.api.response;

import com.google.gson.annotations.SerializedName;

public class BlockedFund {

    @SerializedName("id")
    public String id;

    @SerializedName("user_id")
    public String userId;

    /**
     * Amount stays text, so callers must parse it before doing arithmetic.
     */
    @SerializedName("amount")
    public String amount;

    @SerializedName("description")
    public String description;

    @SerializedName("status")
    public String status;

    @SerializedName("block_reference")
    public String blockReference;

    @SerializedName("transaction_reference")
    public String transactionReference;

    /**
     * Timestamps are not parsed; their format is whatever the server sends.
     */
    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getBlockReference() {
        return blockReference;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
