package unnamed;

import java.util.ArrayList;

/**
 * Named product group from the API; the timestamps stay as raw strings.
 */
public class NebulaProductResponse {
    @JsonField
    @SerializedName("created_at")
    public String createdAt;
    @JsonField
    @SerializedName("name")
    public String name;
    @JsonField
    @SerializedName("products")
    public ArrayList<Product> products;
    @JsonField
    @SerializedName("slug")
    public String slug;
    @JsonField
    @SerializedName("status")
    public String status;
    @JsonField
    @SerializedName("updated_at")
    public String updatedAt;

    /**
     * May be null when "products" is absent from the JSON.
     */
    public ArrayList<Product> getProducts() {
        return this.products;
    }
}
