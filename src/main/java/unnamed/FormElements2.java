package unnamed;

import com.priralor.android.api.response.BatchData;
import com.priralor.android.ui.services.quickteller.models.BillerId;
import com.priralor.android.ui.services.quickteller.models.CustomerId;
import com.priralor.android.ui.services.quickteller.models.PaymentCode;

import java.util.List;

/**
 * JSON model of a payment form. Each nested field object is present only when the response
 * contains its key, so the getters may return null.
 */
public class FormElements2 {

    @JsonField
    @JsonKey("validations")
    public List<Object> validations = null;
    @JsonField
    @JsonKey("paymentCode")
    public PaymentCode paymentCode;
    @JsonField
    @JsonKey("customer_name")
    public CustomerNameField customerName;
    @JsonField
    @JsonKey("product_code")
    public FormFieldModel productCode;
    @JsonField
    @JsonKey("CustomerDetails")
    public CustomerDetailsField customerDetails;
    @JsonField
    @JsonKey("identifier")
    public FormFieldDetails identifier;
    @JsonField
    @JsonKey("amount")
    public AmountDetails amount;
    @JsonField
    @JsonKey("customerId")
    public CustomerId customerId;
    @JsonField
    @JsonKey("billerId")
    public BillerId billerId;
    @JsonField
    @JsonKey("label")
    public String label;
    @JsonField
    @JsonKey("type")
    public String type;
    @JsonField
    @JsonKey("name")
    public String name;
    @JsonField
    @JsonKey("value")
    public String value;

    public CustomerDetailsField getCustomerDetails() {
        return customerDetails;
    }

    public FormFieldDetails getIdentifier() {
        return identifier;
    }

    public PaymentCode getPaymentCode() {
        return paymentCode;
    }

    public FormFieldModel getProductCode() {
        return productCode;
    }

    /**
     * Unlike CustomerNameField this class is not static, so the parser must be able to build inner
     * instances, which need an enclosing FormElements2.
     */
    public class CustomerDetailsField {

        @JsonField
        @JsonKey("value")
        public BatchData.CustomerDetails value;
        @JsonField
        @JsonKey("validations")
        public List<Object> validations;
        @JsonField
        @JsonKey("label")
        public String label;
        @JsonField
        @JsonKey("type")
        public String type;
        @JsonField
        @JsonKey("name")
        public String name;
    }

    /**
     * Static, so it can be created without an enclosing FormElements2.
     */
    public static class CustomerNameField {

        @JsonField
        @JsonKey("validations")
        public List<Object> validations = null;
        @JsonField
        @JsonKey("label")
        public String label;
        @JsonField
        @JsonKey("type")
        public String type;
        @JsonField
        @JsonKey("name")
        public String name;
        @JsonField
        @JsonKey("value")
        public String value;
    }
}
