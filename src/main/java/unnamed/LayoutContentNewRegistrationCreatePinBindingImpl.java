/*
 * Gives the four create-PIN ids slots 1 to 4, collects the views with mapBindings and passes them,
 * cast, to LayoutContentNewRegistrationCreatePinBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontCheckBox;
import com.priralor.android.design.widgets.FontEditText;

/**
 * Binding of layout_content_new_registration_create_pin: slot 0 is the root, slots 1 to 4 the
 * views in sViewsWithIds.
 */
public class LayoutContentNewRegistrationCreatePinBindingImpl extends LayoutContentNewRegistrationCreatePinBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_input_layout_pin, 1);
        sViewsWithIds.put(R.id.edittext_pin, 2);
        sViewsWithIds.put(R.id.checkbox_password_visibility, 3);
        // button_continue is slot 4 here, though other layouts' maps give it other slots; each map
        // applies only to its own layout.
        sViewsWithIds.put(R.id.button_continue, 4);
    }

    public LayoutContentNewRegistrationCreatePinBindingImpl(DataBindingComponent component, View root) {
        // 5 is slot 4 plus one for the root; the null is the included-layouts argument, so no
        // included layouts are mapped.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private LayoutContentNewRegistrationCreatePinBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 2, 1, 3, 4 line up with pinInput, pinInputLayout, pinVisibilityToggle and
        // submitButton; a cast to the wrong class throws ClassCastException.
        super(component, root, 0, (FontEditText) bindings[2], (TextInputLayout) bindings[1],
                (FontCheckBox) bindings[3], (FontButton) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }
}
