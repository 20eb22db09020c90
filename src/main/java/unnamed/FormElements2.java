/*
 * Gson model for a form description. Each field binds to the JSON key named in its SerializedName,
 * and the nested CustomerDetailsField and CustomerNameField describe single form entries with the
 * same label, type, name, value and validations shape as FormField. Keys missing from the JSON
 * leave their fields null. The getters return the parsed objects as they are, with no defaults.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import com.priralor.android.api.response.BatchData;
import com.priralor.android.ui.services.quickteller.models.CreateQuickTellerOrder;

import java.util.List;

public class FormElements2 {

    /**
     * Expose only matters when the Gson instance excludes fields without it. Every field in this
     * class carries it, so in that mode all of them are still read and written.
     */
    @Expose
    @SerializedName("validations")
    public List<Object> validations = null;
    @Expose
    @SerializedName("paymentCode")
    public MobileDataProducts.PaymentCode paymentCode;
    @Expose
    @SerializedName("customer_name")
    public CustomerNameField customerName;
    @Expose
    @SerializedName("product_code")
    public FormFieldModel productCode;
    /**
     * This JSON key is capitalised, unlike the others, and it must match exactly because Gson
     * matches keys case-sensitively.
     */
    @Expose
    @SerializedName("CustomerDetails")
    public CustomerDetailsField customerDetails;
    @Expose
    @SerializedName("identifier")
    public FormFieldDetails identifier;
    @Expose
    @SerializedName("amount")
    public FormField amount;
    @Expose
    @SerializedName("customerId")
    public CreateQuickTellerOrder.CustomerId customerId;
    @Expose
    @SerializedName("billerId")
    public FormField billerId;
    @Expose
    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("value")
    public String value;

    public CustomerDetailsField getCustomerDetails() {
        return customerDetails;
    }

    public FormFieldDetails getIdentifier() {
        return identifier;
    }

    public MobileDataProducts.PaymentCode getPaymentCode() {
        return paymentCode;
    }

    public FormFieldModel getProductCode() {
        return productCode;
    }

    /**
     * Unlike CustomerNameField this nested class is not static, so each instance belongs to an
     * enclosing FormElements2. Its value is a structured customer details object rather than a
     * string.
     */
    public class CustomerDetailsField {

        @Expose
        @SerializedName("value")
        public BatchData.CustomerDetails value;
        @Expose
        @SerializedName("validations")
        public List<Object> validations;
        @Expose
        @SerializedName("label")
        public String label;
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("name")
        public String name;
    }

    public static class CustomerNameField {

        @Expose
        @SerializedName("validations")
        public List<Object> validations = null;
        @Expose
        @SerializedName("label")
        public String label;
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("value")
        public String value;
    }
}
