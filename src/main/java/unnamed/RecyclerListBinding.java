/*
 * Data binding for a layout whose only bound view is a RecyclerView, with no variables and no
 * observed fields. A dirty flag drives rebinding: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero. The flag
 * starts at -1, so a new binding counts as pending until its first executeBindings.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class RecyclerListBinding extends FragmentServicesBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public RecyclerListBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // Every read and write of mDirtyFlags happens under this binding's monitor.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells callers that this binding accepts no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RecyclerListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // mapBindings filled one slot, which holds the RecyclerView that the superclass stores.
        // The constructor then clears that view's tag, tags the root and calls invalidateAll to
        // schedule the first binding pass.
        super(component, view, 0, (RecyclerView) bindings[0]);
        listServices.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
