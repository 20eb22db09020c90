/*
 * Gson-mapped request item carrying a customer ID and a payment code, serialized under the keys
 * customerId and paymentCode.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class FormItem {

    @SerializedName(value = "customerId")
    public String customerId;

    @SerializedName(value = "paymentCode")
    public String paymentCode;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }
}
