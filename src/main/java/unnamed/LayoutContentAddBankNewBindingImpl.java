/*
 * Collects the bank-selection, account-number and date-of-birth fields, each with its input
 * layout, and the continue button into AddBankLayoutBinding. The map numbers views in layout
 * order, but the superclass takes them in a different order, so the private constructor reorders
 * them.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;

/**
 * Binding of layout_content_add_bank_new: slot 0 is the root, slots 1 to 7 the views in
 * sViewsWithIds.
 */
public class LayoutContentAddBankNewBindingImpl extends AddBankLayoutBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.input_layout_add_bank, 1);
        sViewsWithIds.put(R.id.edit_select_bank, 2);
        sViewsWithIds.put(R.id.input_layout_bank_account, 3);
        sViewsWithIds.put(R.id.edit_bank_account, 4);
        sViewsWithIds.put(R.id.input_layout_date_of_birth, 5);
        sViewsWithIds.put(R.id.edit_date_of_birth, 6);
        sViewsWithIds.put(R.id.button_continue, 7);
    }

    public LayoutContentAddBankNewBindingImpl(DataBindingComponent component, View root) {
        // Size 8 is the root plus seven views numbered 1 to 7.
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private LayoutContentAddBankNewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The arguments read slots 4, 3, 2, 1, 6, 5, 7: each edit text comes before its layout.
        // Each cast must match the view class at that slot, or construction throws
        // ClassCastException.
        super(component, root, 0, (FontEditText) bindings[4], (TextInputLayout) bindings[3],
                (FontEditText) bindings[2], (TextInputLayout) bindings[1],
                (FontEditText) bindings[6], (TextInputLayout) bindings[5],
                (FontButton) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }
}
