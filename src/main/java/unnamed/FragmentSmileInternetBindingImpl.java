/*
 * Maps the Smile internet form's four tagged views to slots 1 to 4 and passes them, cast to their
 * widget types, to the base binding in slot order. No variables are declared, so the first bind
 * scheduled in the constructor is its only work until something invalidates it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;

/**
 * Binding of layout fragment_smile_internet: slot 0 is the root, slots 1 to 4 the submit button,
 * phone field, phone info icon and phone input layout.
 */
public class FragmentSmileInternetBindingImpl extends FragmentSmileInternetBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.button_continue, 1);
        sViewsWithIds.put(R.id.edit_text_phone_number, 2);
        sViewsWithIds.put(R.id.image_view_info_icon, 3);
        sViewsWithIds.put(R.id.text_input_layout_phone, 4);
    }

    public FragmentSmileInternetBindingImpl(DataBindingComponent component, View root) {
        // Five slots: the root plus four ids; the slot numbers must match the super constructor's
        // argument order.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentSmileInternetBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FontButton) bindings[1], (FontEditText) bindings[2], (ImageView) bindings[3],
                (TextInputLayout) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }
}
