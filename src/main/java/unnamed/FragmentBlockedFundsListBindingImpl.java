/*
 * Finds the progress bar and list of the blocked-funds layout by id and passes them to
 * FragmentBlockedFundsBinding; nothing else is bound.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.design.widgets.CanceledOnDetachedProgressBar;

/**
 * Binding of fragment_blocked_funds_list: slot 0 is the root, slots 1 and 2 the views in
 * sViewsWithIds.
 */
public class FragmentBlockedFundsListBindingImpl extends FragmentBlockedFundsBinding {
    /**
     * Filled once by the static block and shared by every instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.list, 2);
    }

    public FragmentBlockedFundsListBindingImpl(DataBindingComponent component, View root) {
        // The length 3 is the highest slot, 2, plus one; there are no includes.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentBlockedFundsListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observed fields. The view with id list must be a RecyclerView, or this cast fails.
        super(component, root, 0, (CanceledOnDetachedProgressBar) bindings[1], (RecyclerView) bindings[2]);
        setRootTag(root);
        // Flags everything dirty and schedules the first binding pass.
        invalidateAll();
    }
}
