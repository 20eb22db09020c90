package unnamed;

import com.priralor.android.api.response.BatchData;

import java.util.List;

/**
 * Same shape as ProductCode, except that the value is customer details and there is no list of
 * options.
 */
public class FormFieldDetails {

    @JsonField
    @JsonKey("value")
    public BatchData.CustomerDetails value;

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
    @JsonKey("validations")
    public List<Object> validations = null;


    public BatchData.CustomerDetails getValue(){

        return  value;
    }
}
