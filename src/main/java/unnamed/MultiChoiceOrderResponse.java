/*
 * Gson target whose two ints stay 0 when the reply omits them; the getters pass them on to the
 * subscription order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Data of a processed MultiChoice (DStv/GOtv) nebula order: the form and order cycle ids the TV
 * subscription order must quote.
 */
public class MultiChoiceOrderResponse {
    @SerializedName("form_id")
    public int formId;

    @SerializedName("order_cycle_id")
    public int orderCycleId;

    public int getFormId() {
        return formId;
    }

    public int getOrderCycleId() {
        return orderCycleId;
    }
}
