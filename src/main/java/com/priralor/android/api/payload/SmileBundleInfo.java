/*
 * Holds a bundle purchase target, either a phone number or an account id, plus a bundle type code
 * and quantity. Gson writes snake_case keys for the target and PascalCase keys for the bundle
 * fields.
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

public class SmileBundleInfo {

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("account_id")
    public String accountId;

    @SerializedName("BundleTypeCode")
    public String bundleTypeCode;

    /**
     * An int, so an unset quantity is still sent as 0.
     */
    @SerializedName("QuantityBought")
    public int quantityBought;

    public String getAccountId() {
        return accountId;
    }

    public String getBundleTypeCode() {
        return bundleTypeCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getQuantityBought() {
        return quantityBought;
    }

    // Only one of account id and phone number is sent; setting one clears the other.
    public void setAccountId(String accountId) {
        this.accountId = accountId;
        this.phoneNumber = null;
    }

    public void setBundleTypeCode(String bundleTypeCode) {
        this.bundleTypeCode = bundleTypeCode;
    }

    /**
     * Example: setAccountId("a") then setPhoneNumber("p") sends phone_number "p" and no
     * account_id, because Gson omits the cleared null by default.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.accountId = null;
    }

    public void setQuantityBought(int quantityBought) {
        this.quantityBought = quantityBought;
    }
}
