/*
 * Describes one wallet in a user's wallet list, filled by Gson from JSON and read through plain
 * getters, with no setters or logic.
 */
package com.priralor.android.api.model;

import com.google.gson.annotations.SerializedName;

public class Wallet {

    @SerializedName("wallet_id")
    public String walletId;
    @SerializedName("internal_account_no")
    public String internalAccountNo;
    @SerializedName("external_account_no")
    public String externalAccountNo;
    /**
     * The amount stays a string as received, so any arithmetic needs parsing by the caller, and a
     * missing key yields null rather than zero.
     */
    @SerializedName("amount")
    public String amount;
    @SerializedName("wallet_status")
    public String walletStatus;
    @SerializedName("wallet_type_id")
    public String walletTypeId;
    @SerializedName("wallet_type_name")
    public String walletTypeName;
    @SerializedName("wallet_type_status")
    public String walletTypeStatus;
    /**
     * Read per wallet under the same key name that UserData uses for the user's own account type
     * name.
     */
    @SerializedName("account_type_name")
    public String accountTypeName;

    public String getWalletId() {
        return walletId;
    }

    public String getInternalAccountNo() {
        return internalAccountNo;
    }

    public String getExternalAccountNo() {
        return externalAccountNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getWalletStatus() {
        return walletStatus;
    }

    public String getWalletTypeId() {
        return walletTypeId;
    }

    public String getWalletTypeName() {
        return walletTypeName;
    }

    public String getWalletTypeStatus() {
        return walletTypeStatus;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }
}
