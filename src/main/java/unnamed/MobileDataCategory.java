/*
 * Gson target for a category reply; products stays null when the reply has no products key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The mobile-data product category with the products it offers.
 */
public class MobileDataCategory {

    @SerializedName("products")
    public List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
