/*
 * Gson-mapped user details: id, logo URL, first name and surname. Each field has both a getter and
 * a setter.
 */
package com.priralor.android.api.response;

import com.google.gson.annotations.SerializedName;

public class UserDetailsData {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("logo_url")
    public String logoUrl;

    /**
     * The JSON keys are "firstname" and "surname", not snake case like "user_id", so any rename
     * must match the server's exact key.
     */
    @SerializedName("firstname")
    public String firstname;

    @SerializedName("surname")
    public String surname;

    public String getFirstname() {
        return firstname;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSurname() {
        return surname;
    }

    public String getUserId() {
        return userId;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
