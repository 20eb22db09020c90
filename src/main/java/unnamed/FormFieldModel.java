/*
 * JSON model of one form field, mapped by Gson through @SerializedName; the JSON key "value" fills
 * values.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import com.google.gson.JsonObject;

import com.priralor.android.api.response.BatchData;

import java.util.ArrayList;
import java.util.List;

public class FormFieldModel {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("label")
    public String label;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("value")
    public ArrayList<BatchData.Bundle> values;

    @Expose
    @SerializedName("list_options")
    public ArrayList<JsonObject> options;

    /**
     * Stays null unless the JSON supplies validations, because Gson sets only keys it finds.
     */
    @Expose
    @SerializedName("validations")
    public List<Object> validations = null;

    public ArrayList<BatchData.Bundle> getValues() {
        return values;
    }
}
