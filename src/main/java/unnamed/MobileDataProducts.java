/*
 * Gson maps the reply's snake_case keys onto these public fields through @SerializedName and
 * builds each nested class only when its key is present. A nested object missing from the reply
 * leaves its field null, so callers check every level before going deeper, as OrderSummaryFragment
 * does with formElements and paymentCode. Customer names reach callers by one of two paths:
 * data.customer.customerInfo or result.customer.profile.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Nebula product form and order-step reply. The form lookup fills formId; the order steps also
 * fill the order ids, the provider's customer details (under "data" or "result", depending on the
 * provider) and the form elements with the biller and its payment codes. Anything the reply lacks
 * stays null or 0.
 */
public class MobileDataProducts {

    @SerializedName("form_id")
    public int formId;

    @SerializedName("order_cycle_id")
    public int orderCycleId;

    @SerializedName("order_id")
    public int orderId;

    @SerializedName("data")
    public Data data;

    @SerializedName("result")
    public Result result;

    @SerializedName("form_elements")
    public FormElements formElements;

    public int getFormId() {
        return formId;
    }

    public int getOrderCycleId() {
        return orderCycleId;
    }

    public int getOrderId() {
        return orderId;
    }

    public Data getData() {
        return data;
    }

    public Result getResult() {
        return result;
    }

    public FormElements getFormElements() {
        return formElements;
    }

    /**
     * Customer and subscription details as returned by providers that answer under "data".
     */
    public static class Data {

        @SerializedName("customer")
        public Customer customer;

        @SerializedName("subscription")
        public SubscriptionDetails subscription;

        public Customer getCustomer() {
            return customer;
        }

        public SubscriptionDetails getSubscription() {
            return subscription;
        }
    }

    public static class Customer {

        @SerializedName("customer_info")
        public CustomerInfo customerInfo;

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }
    }

    /**
     * Each name part is read as given and is null when the reply leaves it out.
     */
    public static class CustomerInfo {

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("middle_name")
        public String middleName;

        @SerializedName("last_name")
        public String lastName;
    }

    public static class SubscriptionDetails {

        @SerializedName("sku")
        public String sku;

        public String getSku() {
            return sku;
        }
    }

    /**
     * Customer details as returned by providers that answer under "result".
     */
    public static class Result {

        @SerializedName("customer")
        public ResultCustomer customer;

        public ResultCustomer getCustomer() {
            return customer;
        }
    }

    public static class ResultCustomer {

        @SerializedName("profile")
        public Profile profile;

        public Profile getProfile() {
            return profile;
        }
    }

    /**
     * Unlike CustomerInfo, this shape has no middle name, so a full name built from it has only
     * two parts.
     */
    public static class Profile {

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("last_name")
        public String lastName;
    }

    public static class FormElements {

        /**
         * The biller is read into a FormField, the same type used by other form fields.
         */
        @SerializedName("biller")
        public FormField biller;

        /**
         * This key is camelCase, unlike the snake_case keys above, so the annotation must keep
         * this exact spelling or the codes will not be read.
         */
        @SerializedName("paymentCode")
        public PaymentCode paymentCode;

        public FormField getBiller() {
            return biller;
        }

        public PaymentCode getPaymentCode() {
            return paymentCode;
        }
    }


    /**
     * The biller's payment items (Quickteller payment codes).
     */
    public static class PaymentCode {

        /**
         * Each entry becomes one spinner row in OrderSummaryFragment, in list order; null when the
         * reply has no value key.
         */
        @SerializedName("value")
        public List<Value> value;

        public List<Value> getValue() {
            return value;
        }

        /**
         * One payment item. The amount is text in kobo, so 25000 means 250 naira.
         */
        public static class Value {

            /**
             * Shown as the bundle's name in the spinner and in the payment dialog.
             */
            @SerializedName("paymentitemname")
            public String paymentitemname;

            /**
             * Kept as text; OrderSummaryFragment parses it with Double.parseDouble and divides by
             * 100.
             */
            @SerializedName("amount")
            public String amount;

            /**
             * Compared with the current subscription sku to preselect a bundle, and sent as the
             * order's product code.
             */
            @SerializedName("paymentCode")
            public String paymentCode;
        }
    }
}
