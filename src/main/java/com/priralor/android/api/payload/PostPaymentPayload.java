/*
 * Assembles a post-payment request from up to three sections: payment details, purchase info and
 * recurring details, each a static nested class filled through setters. The with factories create
 * the outer object and set only the sections passed in. Any section left out stays null, and under
 * Gson's default settings it is omitted from the JSON. Every factory takes PaymentDetails, while
 * the other two sections are optional and can also be added later through the setters.
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

public class PostPaymentPayload {

    @SerializedName("payment_details")
    public PaymentDetails paymentDetails;

    @SerializedName("purchase_info")
    public PurchaseInfo purchaseInfo;

    @SerializedName("recurring_details")
    public RecurringDetails recurringDetails;


    /**
     * Example: with(details) gives an object with only payment_details set, while purchase_info
     * and recurring_details remain null.
     */
    public static PostPaymentPayload with(PaymentDetails paymentDetails) {
        PostPaymentPayload payload = new PostPaymentPayload();
        payload.setPaymentDetails(paymentDetails);
        return payload;
    }

    /**
     * This overload and the next both take two arguments, so a bare null as the second argument is
     * ambiguous and does not compile; cast the null to PurchaseInfo or RecurringDetails.
     */
    public static PostPaymentPayload with(PaymentDetails paymentDetails, PurchaseInfo purchaseInfo) {
        PostPaymentPayload payload = new PostPaymentPayload();
        payload.setPaymentDetails(paymentDetails);
        payload.setPurchaseInfo(purchaseInfo);
        return payload;
    }

    public static PostPaymentPayload with(PaymentDetails paymentDetails, RecurringDetails recurringDetails) {
        PostPaymentPayload payload = new PostPaymentPayload();
        payload.setPaymentDetails(paymentDetails);
        payload.setRecurringDetails(recurringDetails);
        return payload;
    }

    /**
     * Sets all three sections, the same as calling the three setters on a new object.
     */
    public static PostPaymentPayload with(PaymentDetails paymentDetails, PurchaseInfo purchaseInfo, RecurringDetails recurringDetails) {
        PostPaymentPayload payload = new PostPaymentPayload();
        payload.setPaymentDetails(paymentDetails);
        payload.setPurchaseInfo(purchaseInfo);
        payload.setRecurringDetails(recurringDetails);
        return payload;
    }

    /**
     * Setters can also be called after a factory to add or replace a section on the returned
     * object.
     */
    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setRecurringDetails(RecurringDetails recurringDetails) {
        this.recurringDetails = recurringDetails;
    }

    public void setPurchaseInfo(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    /**
     * amount is a double and subscriptionPeriod an int, so unset values go out as 0.0 and 0 rather
     * than being omitted like the null strings.
     */
    public static class RecurringDetails {

        @SerializedName("account_link_token")
        public String accountLinkToken;

        @SerializedName("amount")
        public double amount;

        @SerializedName("frequency")
        public String frequency;

        @SerializedName("product_name")
        public String productName;

        @SerializedName("product_sku")
        public String productSku;

        @SerializedName("digital_product_id")
        public String digitalProductId;

        @SerializedName("subscription_period")
        public int subscriptionPeriod;

        @SerializedName("user_id")
        public String userId;

        public void setAccountLinkToken(String accountLinkToken) {
            this.accountLinkToken = accountLinkToken;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductSku(String productSku) {
            this.productSku = productSku;
        }


        public void setDigitalProductId(String digitalProductId) {
            this.digitalProductId = digitalProductId;
        }

        public void setSubscriptionPeriod(int subscriptionPeriod) {
            this.subscriptionPeriod = subscriptionPeriod;
        }


        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * All five fields are strings passed through as given, and nothing here checks status or
     * response code.
     */
    public static class PaymentDetails {

        @SerializedName("payment_reference")
        public String paymentReference;

        @SerializedName("status")
        public String status;

        @SerializedName("transaction_id")
        public String transactionId;

        @SerializedName("response_code")
        public String responseCode;

        @SerializedName("response_desc")
        public String responseDesc;

        public void setPaymentReference(String paymentReference) {
            this.paymentReference = paymentReference;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setResponseDesc(String responseDesc) {
            this.responseDesc = responseDesc;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }
    }

    /**
     * Three strings that Gson leaves out when null under its default settings.
     */
    public static class PurchaseInfo {

        @SerializedName("phone_number")
        public String phoneNumber;

        @SerializedName("type")
        public String type;

        @SerializedName("device_number")
        public String deviceNumber;

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
