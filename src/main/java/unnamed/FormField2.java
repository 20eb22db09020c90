package unnamed;

import java.util.List;

/**
 * Field definition from the API. The value can hold any JSON type, so callers must check it before
 * casting.
 */
public class FormField2 {
    @JsonField
    @SerializedName("label")
    public String label;
    @JsonField
    @SerializedName("name")
    public String name;
    @JsonField
    @SerializedName("type")
    public String type;
    @JsonField
    @SerializedName("validations")
    public List<Object> validations = null;
    @JsonField
    @SerializedName("value")
    public Object value;
}
