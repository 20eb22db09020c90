/*
 * Looks up the fourteen personal-details views by id into slots 1 to 14 of a fifteen-entry array
 * and passes them to LayoutContentPersonalDetailsBinding. The map numbers views in layout order,
 * while the superclass takes them alphabetically by field name. That is why the private
 * constructor's argument list jumps around the array.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;
import com.priralor.android.design.widgets.FontRadioButton;

/**
 * Binding of layout_content_personal_details: slot 0 is the root, slots 1 to 14 the views in
 * sViewsWithIds.
 */
public class LayoutContentPersonalDetailsBindingImpl extends LayoutContentPersonalDetailsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.input_layout_phone_number, 1);
        sViewsWithIds.put(R.id.edit_phone_number, 2);
        sViewsWithIds.put(R.id.input_layout_email, 3);
        sViewsWithIds.put(R.id.edit_email, 4);
        sViewsWithIds.put(R.id.input_layout_date_of_birth, 5);
        sViewsWithIds.put(R.id.edit_date_of_birth, 6);
        sViewsWithIds.put(R.id.radiogroup_sex, 7);
        sViewsWithIds.put(R.id.radiobutton_male, 8);
        // edit_address has no input-layout slot beside it, unlike the other text fields.
        sViewsWithIds.put(R.id.edit_address, 9);
        sViewsWithIds.put(R.id.input_layout_state, 10);
        sViewsWithIds.put(R.id.edit_state, 11);
        sViewsWithIds.put(R.id.input_layout_lga, 12);
        sViewsWithIds.put(R.id.edit_customer_lga, 13);
        sViewsWithIds.put(R.id.button_continue, 14);
    }

    public LayoutContentPersonalDetailsBindingImpl(DataBindingComponent component, View root) {
        // 15 is the highest slot, 14, plus the root at 0.
        this(component, root, mapBindings(component, root, 15, null, sViewsWithIds));
    }

    private LayoutContentPersonalDetailsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Example: addressInput, the first parameter, gets slot 9, dobInput slot 6 and dobLayout
        // slot 5, and the last pair, stateInput and stateLayout, take 11 and 10. A wrong index of
        // another class throws ClassCastException, but swapping two FontEditText slots goes
        // unnoticed.
        super(component, root, 0, (FontEditText) bindings[9], (FontEditText) bindings[6],
                (TextInputLayout) bindings[5], (FontEditText) bindings[4],
                (TextInputLayout) bindings[3], (RadioGroup) bindings[7],
                (FontEditText) bindings[13], (TextInputLayout) bindings[12],
                (FontRadioButton) bindings[8], (FontButton) bindings[14],
                (FontEditText) bindings[2], (TextInputLayout) bindings[1],
                (FontEditText) bindings[11], (TextInputLayout) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }
}
