/*
 * Gson reads the body's data object into Data. requestId comes from its request_id key and stays
 * null if that key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a sign-up submission: the id of the request the verification OTP was sent for.
 */
public class RegistrationSuccessEvent extends ApiResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("request_id")
        public String requestId;
    }
}
