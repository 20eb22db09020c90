package unnamed;

import com.priralor.android.api.response.BatchData;

import java.util.ArrayList;
import java.util.List;

public class FormFieldModel {

    @JsonField
    @JsonName("name")
    public String name;

    @JsonField
    @JsonName("label")
    public String label;

    @JsonField
    @JsonName("type")
    public String type;

    /**
     * The JSON key "value" maps to a list.
     */
    @JsonField
    @JsonName("value")
    public ArrayList<BatchData.Bundle> values;

    @JsonField
    @JsonName("list_options")
    public ArrayList<ErrorBody> options;

    /**
     * Stays null when the JSON has no validations.
     */
    @JsonField
    @JsonName("validations")
    public List<Object> validations = null;

    public ArrayList<BatchData.Bundle> getValues() {
        return values;
    }
}
