package unnamed;

public class OrderResponse {
    /**
     * Java field names differ from the JSON keys; the annotation values set the mapping.
     */
    @JsonKey("order_id")
    public String orderId;

    public String getOrderId() {
        return orderId;
    }

    @JsonKey("status")
    public String status;
}
