/*
 * Gson model for one form field: its label, type, name, string value and a list of untyped
 * validation entries, each read from the same-named JSON key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class FormField {

    @Expose
    @SerializedName("validations")
    public List<Object> validations = null;
    @Expose
    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("value")
    public String value;
}
