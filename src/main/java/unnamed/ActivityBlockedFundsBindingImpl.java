/*
 * Binds activity_blocked_funds, whose only bound content is an included toolbar layout. Rebinding,
 * invalidation and pending checks are all forwarded to that child binding, since this layout has
 * no variables or observed fields of its own.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;

/**
 * Binding of activity_blocked_funds: slot 0 is the root, slot 1 the included toolbar's binding.
 */
public class ActivityBlockedFundsBindingImpl extends BlockedFundsBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(2);

    static {
        // The include named toolbar sits under the root (index 0), takes slot 1, and is inflated
        // from R.layout.toolbar.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
    }

    public ActivityBlockedFundsBindingImpl(DataBindingComponent component, View root) {
        // 2 slots: root and the toolbar binding; no plain views are mapped.
        this(component, root, mapBindings(component, root, 2, sIncludes, null));
    }

    private ActivityBlockedFundsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ToolbarBinding) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public void invalidateAll() {
        // Invalidating this binding also invalidates the included one, so a rebind refreshes the
        // toolbar too.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work only when the toolbar binding has some, as this layout has none of
        // its own.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
