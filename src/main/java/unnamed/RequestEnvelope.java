package unnamed;

/**
 * Request body pairing pay code details with a request id.
 */
public class RequestEnvelope {

    @JsonField("request")
    public PayCodeDetails request;
    @JsonField("request_id")
    public String requestId;

}
