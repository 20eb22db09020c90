/*
 * Login response model whose user_details object Gson maps into a UserData.
 */
package com.priralor.android.api.v5.login;

import com.priralor.android.api.model.UserData;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("user_details")
    public UserData user;

}
