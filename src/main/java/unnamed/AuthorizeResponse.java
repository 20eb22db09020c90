/*
 * Gson fills the public code field from the JSON key "code", and getCode only reads it back.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the OAuth authorize call: the one-time code that is then exchanged for an access token.
 */
public class AuthorizeResponse {

    @SerializedName("code")
    public String code;

    public String getCode() {
        return code;
    }
}
