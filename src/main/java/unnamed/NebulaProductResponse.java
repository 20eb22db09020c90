/*
 * Gson model of a product listing reply. The timestamps are kept as raw strings, and getProducts
 * returns the list field itself, which is null when the JSON has no products.
 */
package unnamed;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NebulaProductResponse {
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("products")
    public ArrayList<Product> products;
    @Expose
    @SerializedName("slug")
    public String slug;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    public ArrayList<Product> getProducts() {
        return this.products;
    }
}
