/*
 * Gson model of one form field: its label, name, type, validation rules and a value holding
 * customer details, each mapped from the JSON key named in its SerializedName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import com.priralor.android.api.response.BatchData;

import java.util.List;

public class FormFieldDetails {

    @Expose
    @SerializedName("value")
    public BatchData.CustomerDetails value;

    @Expose
    @SerializedName("label")
    public String label;


    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("type")
    public String type;


    /**
     * Stays null when the JSON has no validations key.
     */
    @Expose
    @SerializedName("validations")
    public List<Object> validations = null;


    public BatchData.CustomerDetails getValue(){

        return  value;
    }
}
