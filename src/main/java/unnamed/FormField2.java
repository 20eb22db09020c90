/*
 * Gson model of one form field. Because value is typed Object, Gson fills it with whatever JSON
 * type arrives, and validations stays null when absent.
 */
package unnamed;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormField2 {
    @Expose
    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("validations")
    public List<Object> validations = null;
    @Expose
    @SerializedName("value")
    public Object value;
}
