/*
 * Gson maps the reply into these fields and the nested FormElements holding the product code. The
 * getters only return what was read, so a reply without form_elements makes getFormElements return
 * null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Form description of a Capricon-backed nebula product: the form id and provider product id that
 * an order must quote, and the product code (biller slug) carried in the form elements.
 */
public class CapriconFormIdResponse {

    /**
     * Boxed, so a missing key stays null rather than 0.
     */
    @SerializedName("form_id")
    public Integer formId;

    /**
     * A primitive int, so a reply without this key reads as 0, unlike the boxed formId.
     */
    @SerializedName("provider_product_id")
    public int providerId;

    @SerializedName("form_elements")
    public FormElements formElements;

    public Integer getFormId() {
        return formId;
    }

    public int getCapriconProductProviderId() {
        return providerId;
    }

    public FormElements getFormElements() {
        return formElements;
    }

    public static class FormElements {

        @SerializedName("product_code")
        public ProductCode productCode;

        public ProductCode getProductCode() {
            return productCode;
        }
    }
}
