/*
 * Gson-mapped, Serializable product entry. Each field is bound to the JSON key in its
 * SerializedName, and Expose includes it when Gson is set to require that annotation.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Product implements Serializable {

    /**
     * JSON "id" lands in recordId, which is a different value from product_id.
     */
    @SerializedName("id")
    @Expose
    public int recordId;

    @SerializedName("product_id")
    @Expose
    public int productId;

    @SerializedName("sku")
    @Expose
    public String sku;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("image_url")
    @Expose
    public String imageUrl;
    @SerializedName("slug")
    @Expose
    public String slug;
    /**
     * Kept as a string, so no numeric parsing happens on deserialisation.
     */
    @SerializedName("surcharge")
    @Expose
    public String surcharge;

    public String getName() {
        return name;
    }

    public int getProductId() {
        return productId;
    }

    public String getSku() {
        return sku;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Uses the JSON key names as labels and leaves out surcharge.
     */
    @Override
    public String toString() {
        return "Product{" +
                "id=" + recordId +
                ", product_id=" + productId +
                ", sku='" + sku + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", slug='" + slug + '\'' +
                '}';
    }
}
