/*
 * Request body for a beneficiary, holding a name, value, category, request type, customer id and a
 * Product, written by Gson. Setters fill it, and only category, customerId and product can be read
 * back.
 */
package com.priralor.android.api.payload;

import com.google.gson.annotations.SerializedName;

import unnamed.Product;

public class BeneficiaryPayload {
    @SerializedName("beneficiary_name")
    public String beneficiaryName;

    @SerializedName("beneficiary_value")
    public String beneficiaryValue;

    @SerializedName("category")
    public String category;

    @SerializedName("request_type")
    public String requestType;


    /**
     * Its JSON key is camelCase "customerId", unlike the snake_case keys beside it, so the
     * annotation must keep that exact spelling.
     */
    @SerializedName("customerId")
    public String customerId;


    @SerializedName("product")
    public Product product;



    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryValue(String beneficiaryValue) {
        this.beneficiaryValue = beneficiaryValue;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getCategory() {
        return category;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }
}
