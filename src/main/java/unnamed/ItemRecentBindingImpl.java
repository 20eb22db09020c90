/*
 * Builds the item_recent binding in two steps: the public constructor has mapBindings walk the
 * root's view tree into a three-entry array, and the private constructor passes entries 1 and 2 to
 * the parent, then tags the root and calls invalidateAll.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Binding of layout item_recent: slot 0 is the root, slots 1 and 2 the name and value.
 */
public class ItemRecentBindingImpl extends BeneficiaryItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvBeneficiaryName, 1);
        sViewsWithIds.put(R.id.tvIdentifier, 2);
    }

    public ItemRecentBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemRecentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Casting fails with ClassCastException if either mapped view is not a TextView.
        super(component, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
}
