package unnamed;

import java.util.List;

/**
 * JSON model of one form field; each annotation gives the wire key for its field.
 */
public class FormField {

    @JsonField
    @JsonKey("validations")
    public List<Object> validations = null;
    @JsonField
    @JsonKey("label")
    public String label;
    @JsonField
    @JsonKey("type")
    public String type;
    @JsonField
    @JsonKey("name")
    public String name;
    @JsonField
    @JsonKey("value")
    public String value;
}
