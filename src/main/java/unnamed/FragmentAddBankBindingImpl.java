/*
 * Maps the add-bank layout into four slots and hands the included form's binding and the toolbar
 * to AddBankBinding. The layout has no variables or observed fields, so rebinding, invalidation
 * and pending checks are all forwarded to the included form binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;

/**
 * Binding of layout/fragment_add_bank: slot 0 is the root, slot 1 the scroll view (tagged binding_1) holding the
 * included form, whose binding is slot 2, and slot 3 the toolbar.
 */
public class FragmentAddBankBindingImpl extends AddBankBinding {
    /**
     * The capacity, 4, equals the slot count passed to mapBindings.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits inside slot 1, and its binding goes to slot 2.
        sIncludes.setIncludes(1, new String[] {"layout_content_add_bank_new"}, new int[] {2},
                new int[] {R.layout.layout_content_add_bank_new});
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public FragmentAddBankBindingImpl(DataBindingComponent component, View root) {
        // The array length 4 is the highest slot, 3, plus one.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAddBankBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (AddBankLayoutBinding) bindings[2], (Toolbar) bindings[3]);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Runs the include's pending bindings as part of this binding's own pass.
        executeBindingsOn(layout);
    }

    @Override
    public void invalidateAll() {
        // Marks the include dirty, then schedules this binding's pass, which reaches the include
        // through executeBindings.
        layout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return layout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
