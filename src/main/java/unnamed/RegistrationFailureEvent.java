/*
 * Gson fills the three string fields from the JSON keys status, code and message. A key missing
 * from the body leaves its field null, and the getters then return null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A failed ApiClient request: the server's error envelope, or a local failure.
 */
public class RegistrationFailureEvent {
    @SerializedName("status")
    public String status;
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;

    public String getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
