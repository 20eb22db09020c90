/*
 * Login request body whose setters drop the usual set prefix; accountTypeId stays 0 when
 * accountTypeId(int) is never called.
 */
package com.priralor.android.api.v5.login;

import com.google.gson.annotations.SerializedName;

public class LoginPayload {

    @SerializedName("account_type_id")
    public int accountTypeId;

    @SerializedName("user_identifier")
    public String identifier;

    @SerializedName("password")
    public String password;

    public void accountTypeId(int accountTypeId) {
        this.accountTypeId = accountTypeId;
    }

    /**
     * Stores the username argument under the user_identifier key.
     */
    public void identifier(String username) {
        this.identifier = username;
    }

    public void password(String password) {
        this.password = password;
    }
}
