/*
 * Gson fills status and message from the JSON fields of the same names. Only message has a getter,
 * so status is read directly.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A successful ApiClient response envelope; request classes parse into subclasses of it.
 */
public class ApiResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }
}
