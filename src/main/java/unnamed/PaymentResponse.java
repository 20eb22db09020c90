/*
 * Gson model of a payment result. Each field maps to a snake_case JSON name, and @Expose keeps it
 * when Gson excludes fields without that annotation.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class PaymentResponse {
    @Expose
    @SerializedName("payment_reference")
    public String paymentReference;

    @Expose
    @SerializedName("response_code")
    public String responseCode;

    @Expose
    @SerializedName("response_desc")
    public String responseDesc;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("transaction_id")
    public String transactionId;


    /**
     * The parameter order differs from the field order: transactionId is the third argument but is
     * assigned last.
     */
    public PaymentResponse(String paymentReference, String responseCode, String transactionId, String responseDesc, String status) {
        this.paymentReference = paymentReference;
        this.responseCode = responseCode;
        this.responseDesc = responseDesc;
        this.status = status;
        this.transactionId = transactionId;
    }
}
