package unnamed;

import java.io.Serializable;

public class Product implements Serializable {

    @JsonName("id")
    @JsonField
    public int recordId;

    @JsonName("product_id")
    @JsonField
    public int productId;

    @JsonName("sku")
    @JsonField
    public String sku;
    @JsonName("name")
    @JsonField
    public String name;
    @JsonName("image_url")
    @JsonField
    public String imageUrl;
    @JsonName("slug")
    @JsonField
    public String slug;
    @JsonName("surcharge")
    @JsonField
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

    @Override
    public String toString() {
        // toString prints the record id as "id" but leaves out the surcharge.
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
