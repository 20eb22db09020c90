/*
 * Gson fills these fields from the status, message and code JSON fields of an error body;
 * getMessage and getCode expose two of them through ApiError.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ApiErrorResponse implements ApiError {
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "message")
    public String message;
    @SerializedName(value = "code")
    public String code;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getCode() {
        return code;
    }
}
