/*
 * Finds the beneficiary column under the scroll view and gives it to the shared beneficiary list
 * binding; the layout binds no variables.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priralor.android.R;

/**
 * Binding of layout fragment_recent: slot 0 is the scroll view (the root), slot 1 the beneficiary
 * column.
 */
public class FragmentRecentBindingImpl extends BeneficiaryListBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.items, 1);
    }

    public FragmentRecentBindingImpl(DataBindingComponent component, View root) {
        // Two slots: the root and the single id mapped above.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentRecentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (LinearLayout) bindings[1]);
        setRootTag(root);
        // Schedules the first bind; with no observed fields, later rebinds come only from explicit
        // invalidation.
        invalidateAll();
    }
}
