/*
 * Gson body wrapping PayCodeDetails under "request" and an id under "request_id".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RequestEnvelope {

    @SerializedName("request")
    public PayCodeDetails request;
    @SerializedName("request_id")
    public String requestId;

}
