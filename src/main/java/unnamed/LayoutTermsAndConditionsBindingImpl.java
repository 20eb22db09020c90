/*
 * Maps the terms-and-conditions layout's views into a binding. The static table tells mapBindings
 * which slot each view id fills, and the private constructor casts those slots into the base
 * class's typed fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_terms_and_conditions: slot 0 is the root, slots 1 to 1 the views in
 * sViewsWithIds.
 */
public class LayoutTermsAndConditionsBindingImpl extends LayoutTermsAndConditionsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_view_terms_and_condition, 1);
    }

    public LayoutTermsAndConditionsBindingImpl(DataBindingComponent component, View root) {
        // Two slots: the root and one id view, with no included layouts.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private LayoutTermsAndConditionsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FontTextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }
}
