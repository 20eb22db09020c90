/*
 * Gson model of a nested reply. The top object carries form_id and form_elements, form_elements
 * holds customerId, and customerId's value is the list of customers. Any level is null when its
 * key is missing. A reader walking getFormElements().getCustomerId().getValue() must therefore
 * check every step.
 */
package com.priralor.android.ui.services.quickteller.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the Quickteller customer validation step: the form id for the next step and the
 * validated customer entries under formElements.customerId.
 */
public class CreateQuickTellerOrder {

    /**
     * A primitive int, so a missing form_id leaves 0 rather than null.
     */
    @SerializedName("form_id")
    public int formId;

    @SerializedName("form_elements")
    public FormElements formElements;

    public int getFormId() {
        return formId;
    }

    public FormElements getFormElements() {
        return formElements;
    }

    public static class FormElements {

        /**
         * Mapped from the camelCase key customerId, unlike the snake_case keys of the outer
         * object.
         */
        @SerializedName("customerId")
        public CustomerId customerId;

        public CustomerId getCustomerId() {
            return customerId;
        }
    }

    /**
     * The customer id field; its value is the list of validated customers.
     */
    public static class CustomerId {

        @SerializedName("value")
        public List<Customer> value;

        public List<Customer> getValue() {
            return value;
        }
    }

    /**
     * One validated customer. responseCode is Quickteller's result code for the lookup.
     */
    public static class Customer {

        /**
         * Customer has no getters, so its fields are read directly; all three stay as the strings
         * the server sent.
         */
        @SerializedName("responseCode")
        public String responseCode;

        @SerializedName("fullName")
        public String fullName;

        @SerializedName("paymentCode")
        public String paymentCode;
    }
}
