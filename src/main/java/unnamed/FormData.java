/*
 * Plain data holder that Gson maps to and from JSON through the SerializedName keys. It gathers
 * the fields of a payment or billing form: customer contact details, product and biller
 * identifiers, amount, periods, PIN, payment references and a customer list. Callers fill it
 * through the public fields or the matching setters, which assign without checks. Any field left
 * unset stays null, or 0 for the int fields. Being Serializable, the whole object can be written
 * with Java serialization.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also writes the customers list, so every FormItem reached
 * through it must itself be serializable, or writing fails with NotSerializableException.
 */
public class FormData implements Serializable {

    /**
     * JSON keys are matched exactly and mix snake_case, camelCase and PascalCase, so each
     * annotation must keep its key's exact spelling.
     */
    @SerializedName("service_type")
    public String serviceType;

    @SerializedName("customerId")
    public String customerId;

    @SerializedName("customerEmail")
    public String customerEmail;

    /**
     * Kept as an int, so a JSON object without this key leaves 0, which cannot be told apart from
     * an explicit zero.
     */
    @SerializedName("InvoicePeriod")
    public int invoicePeriod;

    @SerializedName("customerMobile")
    public String customerMobile;

    @SerializedName("MethodOfPayment")
    public String methodOfPayment;

    @SerializedName("product_code")
    public String productCode;

    /**
     * A separate key from product_code above; one object can carry both.
     */
    @SerializedName("ProductCodes")
    public String productCodes;

    @SerializedName("requestReference")
    public String requestReference;

    @SerializedName("identifier")
    public String identifier;

    @SerializedName("PaymentLogId")
    public String paymentLogId;

    @SerializedName("PaymentDate")
    public String paymentDate;

    @SerializedName("paymentCode")
    public String paymentCode;

    @SerializedName("billerId")
    public String billerId;

    /**
     * Held as text rather than a number, so the JSON carries whatever string format the caller
     * sets.
     */
    @SerializedName("amount")
    public String amount;

    @SerializedName("period")
    public int period;

    @SerializedName("pinValue")
    public String pinValue;

    @SerializedName("phone")
    public String phone;

    @SerializedName("customers")
    public ArrayList<FormItem> customers;

    /**
     * The biller's slug, the value of the product's "product_code" form element.
     */
    @SerializedName("biller")
    public String billerSlug;

    @SerializedName("payment_type")
    public int paymentType;

    @SerializedName("timestamp")
    public String timestamp;

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setInvoicePeriod(int invoicePeriod) {
        this.invoicePeriod = invoicePeriod;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setMethodOfPayment(String methodOfPayment) {
        this.methodOfPayment = methodOfPayment;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductCodes(String productCodes) {
        this.productCodes = productCodes;
    }

    public void setRequestReference(String requestReference) {
        this.requestReference = requestReference;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setPaymentLogId(String paymentLogId) {
        this.paymentLogId = paymentLogId;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPinValue(String pinValue) {
        this.pinValue = pinValue;
    }

    public void setCustomers(ArrayList<FormItem> customers) {
        this.customers = customers;
    }

    public void setBillerSlug(String billerSlug) {
        this.billerSlug = billerSlug;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


}
