/*
 * Gson maps the reply into three nested levels: the top level carries the ids, FormElements the
 * named fields, and Options the list under options.value. Nothing is checked or converted here, so
 * each getter returns exactly what the reply held, or null where a nested object was absent.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the first Capricon order step (customer lookup): the form and order cycle ids for the
 * next step, plus the form elements holding the customer's name and address and, for voucher
 * products, the purchasable options.
 */
public class CapriconOrderResponse {

    /**
     * Both ids are primitive ints, so a reply missing either key gives 0, not null.
     */
    @SerializedName("form_id")
    public int formId;

    @SerializedName("order_cycle_id")
    public int orderCycleId;

    @SerializedName("form_elements")
    public FormElements formElements;

    public int getFormId() {
        return formId;
    }

    public int getOrderCycleId() {
        return orderCycleId;
    }

    public FormElements getFormElements() {
        return formElements;
    }

    /**
     * Each element is present only when the reply has its key, so any of them may be null.
     */
    public static class FormElements {

        @SerializedName("customer_name")
        public FormField customerName;

        @SerializedName("address")
        public FormField address;

        @SerializedName("options")
        public Options options;

        public FormField getCustomerName() {
            return customerName;
        }

        public FormField getAddress() {
            return address;
        }

        public Options getOptions() {
            return options;
        }
    }


    /**
     * The option list field; each value is a raw object that callers parse into BillerOption.
     */
    public static class Options {

        /**
         * Kept as raw JsonObjects so each option's own keys survive until a caller converts them;
         * null when the reply has no value key.
         */
        @SerializedName("value")
        public List<JsonObject> values;

        public List<JsonObject> getValues() {
            return values;
        }
    }
}
