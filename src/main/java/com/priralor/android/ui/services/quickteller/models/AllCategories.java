/*
 * Gson model of a product category as the server sends it, with plain getters over the fields
 * filled during parsing.
 */
package com.priralor.android.ui.services.quickteller.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.Product;

/**
 * One nebula product category (airtime, TV, internet, electricity, ...) with its products.
 */
public class AllCategories {

    /**
     * Display name; the services screen matches tiles against it, for example "TV".
     */
    @SerializedName("name")
    public String name;

    /**
     * Like the other two fields, this stays null when its key is missing from the JSON.
     */
    @SerializedName("slug")
    public String slug;

    @SerializedName("products")
    public List<Product> products;

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public List<Product> getProducts() {
        return products;
    }
}
