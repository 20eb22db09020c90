/*
 * Fills the card row binding. mapBindings finds the logo, masked number, expiry and
 * verified-status views by id, and the constructor hands them to the base class in slot order.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_card: slot 0 is the root, slots 1 to 4 the views in sViewsWithIds.
 */
public class ListItemCardBindingImpl extends ItemCardBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_logo, 1);
        sViewsWithIds.put(R.id.masked_card_number, 2);
        sViewsWithIds.put(R.id.card_expiry, 3);
        sViewsWithIds.put(R.id.verified_status, 4);
    }

    public ListItemCardBindingImpl(DataBindingComponent component, View root) {
        // Five slots: the root plus the four ids above.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ListItemCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (FontTextView) bindings[2],
                (FontTextView) bindings[3], (FontTextView) bindings[4]);
        setRootTag(root);
        // Marks every binding dirty so the first pass runs them all. setRootTag comes first so
        // that the root already points back to this binding.
        invalidateAll();
    }
}
