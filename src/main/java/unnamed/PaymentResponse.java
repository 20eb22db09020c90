package unnamed;

public class PaymentResponse {
    @JsonField
    @ld0("payment_reference")
    public String paymentReference;

    @JsonField
    @ld0("response_code")
    public String responseCode;

    @JsonField
    @ld0("response_desc")
    public String responseDesc;

    @JsonField
    @ld0("status")
    public String status;

    @JsonField
    @ld0("transaction_id")
    public String transactionId;


    public PaymentResponse(String paymentReference, String responseCode, String transactionId, String responseDesc, String status) {
        this.paymentReference = paymentReference;
        this.responseCode = responseCode;
        this.responseDesc = responseDesc;
        this.status = status;
        this.transactionId = transactionId;
    }
}
