/*
 * Binds the BVN entry form: its input layout, edit text and continue button take slots 1 to 3 and
 * are passed on to ViewBindingWithInput.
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
 * Binding of layout_content_add_bvn: slot 0 is the root, slots 1 to 3 the views in sViewsWithIds.
 */
public class LayoutContentAddBvnBindingImpl extends ViewBindingWithInput {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.input_layout_bvn, 1);
        sViewsWithIds.put(R.id.edit_bvn, 2);
        sViewsWithIds.put(R.id.button_continue, 3);
    }

    public LayoutContentAddBvnBindingImpl(DataBindingComponent component, View root) {
        // Size 4 holds the root at 0 and slots 1 to 3; any smaller and slot 3 would not fit.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private LayoutContentAddBvnBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments run in reverse slot order, 3, 2, 1; keep that order if the slots are
        // renumbered.
        super(component, root, 0, (FontButton) bindings[3], (FontEditText) bindings[2],
                (TextInputLayout) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }
}
