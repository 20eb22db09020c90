package com.priralor.android.api.response;

import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * beneficiaryValue may hold a structured string whose properties are read by key; most getters
 * dereference it and fail if it is null.
 */
public class Beneficiary {

    @SerializedName("group_id")
    public String groupId;

    @SerializedName("productOption")
    public String productOption;

    @SerializedName("productOptionName")
    public String productOptionName;

    @SerializedName("product")
    public String product;

    @SerializedName("count")
    public String count;

    @SerializedName("request_type")
    public String requestType;

    @SerializedName("beneficiary_name")
    public String beneficiaryName;

    @SerializedName("beneficiary_value")
    public String beneficiaryValue;

    public String getCount() {
        return count;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getProductOption() {
        return productOption;
    }

    public String getProductOptionName() {
        return productOptionName;
    }

    public String getProductSlug() {
        return product;
    }


    public String getRequestType() {
        return requestType;
    }

    /**
     * Extract account properties from Beneficiary value
     *
     * @param key {@link String}   key of property to be extracted from beneficiary value
     */
    private String getAccountDetails(String key){
        // Parses beneficiaryValue and returns the value stored under key.
        return new JsonParser().parse(beneficiaryValue).getAsJsonObject().get(key).getAsString();
    }

    /**
     * Extract product from Beneficiary value
     *
     * @param key {@link String}   key of product  to be extracted from beneficiary value
     */
    private String getProductName(String key){
        return new JsonParser().parse(beneficiaryValue).getAsJsonObject().get(key).getAsString();
    }

    /**
     * Returns beneficiary amount, or "0" if none is set.
     *
     */
    public String getAmount(){
        // A plain substring test, so "amount" anywhere in the text, even inside another value,
        // takes the parsing path.
        if(beneficiaryValue.contains("amount")) {
            return getAccountDetails("amount");
        }

        return "0";
    }

    /**
     * Returns bank name
     *
     */
    public String getBankName() {
        return beneficiaryName;
    }


    /**
     * Returns beneficiary account name, or the product for product options.
     *
     */
    public String getBeneficiaryName() {

        // Account names take priority; product options fall back to the "product" property,
        // otherwise the raw beneficiaryName is returned.
        if(beneficiaryValue.contains("account_name")) {
            return getAccountDetails("account_name");
        } else if(beneficiaryValue.contains("productOption")) {
            return getProductName("product");
        }

        return beneficiaryName;

    }

    /**
     * Returns beneficiary account number, product or product option name.
     *
     */
    public String getBeneficiaryValue() {
         // Checks run in order, so a value containing both "account_number" and "customerId" is
         // treated as an account.
         if(beneficiaryValue.contains("account_number")) {
             return getAccountDetails("account_number");
        } else if(beneficiaryValue.contains("customerId")) {
             return getProductName("product");
        } else if(beneficiaryValue.contains("productOption")) {
             return getProductName("productOptionName");
        } else {
             return beneficiaryValue;
        }
    }

    public String getCustomerId() {
        // Returns an empty string, not null, when no customerId is present.
        if(beneficiaryValue.contains("customerId")) {
            return getProductName("customerId");
        } else {
            return "";
        }
    }

    @Override
    public String toString() {
        return "Beneficiary{" +
                "count='" + count + '\'' +
                ", groupId='" + groupId + '\'' +
                ", requestType='" + requestType + '\'' +
                ", beneficiaryName='" + beneficiaryName + '\'' +
                ", beneficiaryValue='" + beneficiaryValue + '\'' +
                '}';
    }
}
