package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON model of a form field whose value is a plain string. listOptions holds the choices
 * available for the field.
 */
public class ProductCode {

    @JsonField
    @JsonKey("value")
    public String value;

    @JsonField
    @JsonKey("label")
    public String label;


    @JsonField
    @JsonKey("name")
    public String name;

    @JsonField
    @JsonKey("type")
    public String type;

    @JsonField
    @JsonKey("list_options")
    public ArrayList<ErrorBody> listOptions;

    @JsonField
    @JsonKey("validations")
    public List<Object> validations = null;

    public String getValue(){

        return  value;
    }
}
