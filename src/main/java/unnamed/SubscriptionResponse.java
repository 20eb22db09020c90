/*
 * Gson model of an outcome reply. getMessage returns the message text, or null when the reply has
 * none.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Data of calls that only report an outcome (pay or cancel an auto-renewal, name update request):
 * a message to show the user.
 */
public class SubscriptionResponse {

    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }
}
