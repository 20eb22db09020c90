/*
 * Request body carrying name, ID document and address fields, filled through setters and written
 * by Gson under the snake_case keys in the annotations. Only lga, state and street have getters,
 * so the app cannot read the other values back from this object.
 */
package com.priralor.android.api.v5;

import com.google.gson.annotations.SerializedName;

public class NameUpdatePayload {

    /**
     * Starts false and is sent as false unless setAddress_update(true) is called.
     */
    @SerializedName("address_update")
    public boolean address_update = false;

    @SerializedName("document_type")
    public String document_type;

    @SerializedName("expiry_date")
    public String expiry_date;

    /**
     * The Java field names mix camelCase and snake_case, but only the SerializedName values decide
     * the JSON keys, so renaming a field leaves the JSON unchanged while editing an annotation
     * changes it.
     */
    @SerializedName("first_name")
    public String firstName;

    @SerializedName("id_number")
    public String id_number;

    @SerializedName("id_type")
    public String id_type;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("lga")
    public String lga;

    @SerializedName("state")
    public String state;

    @SerializedName("street")
    public String street;

    @SerializedName("upload_document")
    public String upload_document;

    @SerializedName("upload_id")
    public String upload_id;

    /**
     * Together with getState and getStreet, these are the only getters; every other field can only
     * be set.
     */
    public String getLga() {
        return lga;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public void setAddress_update(boolean address_update) {
        this.address_update = address_update;
    }

    public void setDocument_type(String document_type) {
        this.document_type = document_type;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLga(String lga) {
        this.lga = lga;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setUpload_document(String upload_document) {
        this.upload_document = upload_document;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }
}
