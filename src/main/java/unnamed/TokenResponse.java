/*
 * Both fields stay null when the reply lacks them, so a missing token or expiry reads as null
 * rather than failing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the OAuth token call. expiresIn is a number of seconds sent as text, which
 * AuthInterceptor parses itself.
 */
public class TokenResponse {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("expires_in")
    public String expiresIn;
}
