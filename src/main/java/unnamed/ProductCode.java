/*
 * Gson model of a form field with a string value, label, name, type, validation rules and, under
 * list_options, the selectable options.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ProductCode {

    @Expose
    @SerializedName("value")
    public String value;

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
     * Kept as untyped JsonObject entries, so no option fields are mapped at parse time.
     */
    @Expose
    @SerializedName("list_options")
    public ArrayList<JsonObject> listOptions;

    @Expose
    @SerializedName("validations")
    public List<Object> validations = null;

    public String getValue(){

        return  value;
    }
}
