package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Data of a pay code request: the request id to confirm with the PIN step, and the request as
 * the server echoes it.
 */
public class PayCodeToken {

    @SerializedName("request_id")
    public String requestId;

    @SerializedName("request")
    public Request request;

    public String getRequestId() {
        return requestId;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * The echoed request; subscriberId is the phone number the code is for.
     */
    public static class Request {

        @SerializedName("amount")
        public String amount;

        @SerializedName("subscriber_id")
        public String subscriberId;

        public String getAmount() {
            return amount;
        }

        public String getSubscriberId() {
            return subscriberId;
        }
    }
}
