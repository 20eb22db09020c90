/*
 * Order request body serialized by Gson, with each field exposed under its snake_case JSON name
 * and set one at a time through the setters. formData is the only field with a getter.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CreateOrderPayload implements Serializable {

    @Expose
    @SerializedName("category")
    public String category;

    /**
     * Primitive fields have no null, so an unset int goes out as 0 and an unset boolean as false.
     */
    @Expose
    @SerializedName("form_id")
    public int formId;

    @Expose
    @SerializedName("last_step")
    public boolean lastStep;

    @Expose
    @SerializedName("provider_product_id")
    public int providerProductId;

    @Expose
    @SerializedName("quantity")
    public int quantity;

    @Expose
    @SerializedName("sku")
    public String sku;

    @Expose
    @SerializedName("step")
    public int step;

    @Expose
    @SerializedName("order_cycle_id")
    public int orderCycleId;

    @Expose
    @SerializedName("product_id")
    public int productId;

    /**
     * 1 for a processing step (customer lookup, validation), 2 for the order itself.
     */
    @Expose
    @SerializedName("order_type")
    public int orderType;

    @Expose
    @SerializedName("auto_renew")
    public boolean autoRenew;

    @Expose
    @SerializedName("channel")
    public int channel;

    @Expose
    @SerializedName("form_data")
    public FormData formData;

    public FormData getFormData() {
        return formData;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public void setLastStep(boolean lastStep) {
        this.lastStep = lastStep;
    }

    public void setOrderCycleId(int orderCycleId) {
        this.orderCycleId = orderCycleId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProviderProductId(int providerProductId) {
        this.providerProductId = providerProductId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public String toString() {
        // The text covers category through order_cycle_id only. product_id, order_type,
        // auto_renew, channel and form_data are not included, and the prefix reads
        // PurchaseDataPayload.
        return "PurchaseDataPayload{" +
                "category='" + category + '\'' +
                ", form_id=" + formId +
                ", last_step=" + lastStep +
                ", provider_product_id=" + providerProductId +
                ", quantity=" + quantity +
                ", sku='" + sku + '\'' +
                ", step=" + step +
                ", order_cycle_id=" + orderCycleId +
                '}';
    }
}
