/*
 * Gson maps the server's token and user_id fields onto two strings that are read through getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The new user's token and id, given once the sign-up OTP is verified.
 */
public class UserCredentials {
    @SerializedName("token")
    public String token;
    @SerializedName("user_id")
    public String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
