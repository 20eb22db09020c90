/*
 * Reply of an order call, with Gson mapping the JSON keys order_id and status onto public fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {
    @SerializedName("order_id")
    public String orderId;

    public String getOrderId() {
        return orderId;
    }

    @SerializedName("status")
    public String status;
}
