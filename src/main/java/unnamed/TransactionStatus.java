/*
 * Gson maps the server's lowercase status strings in transaction JSON onto these three constants.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * State of a wallet transaction as the server names it.
 */
public enum TransactionStatus {
    @SerializedName("successful")
    SUCCESSFUL,
    @SerializedName("pending")
    PENDING,
    @SerializedName("failed")
    FAILED
}
