/*
 * Adds the data field to ApiResponse's status; getCredentials returns it, or null when the reply
 * carries no data.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a verified sign-up OTP, holding the new user's credentials.
 */
public class TokenVerifiedResponse extends ApiResponse {
    @SerializedName("data")
    public UserCredentials data;

    public UserCredentials getCredentials() {
        return data;
    }
}
