/*
 * Builds the expired-cards row binding. The static table maps the title, message and action-button
 * ids to slots 1 to 3, mapBindings fills an array of four, and the constructor casts each slot to
 * FontTextView for the base class.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_expired_cards: slot 0 is the root, slots 1 to 3 the views in sViewsWithIds.
 */
public class ListItemExpiredCardsBindingImpl extends ListItemExpiredCardsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textview_title, 1);
        sViewsWithIds.put(R.id.textview_message, 2);
        sViewsWithIds.put(R.id.button_action, 3);
    }

    public ListItemExpiredCardsBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ListItemExpiredCardsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The action button is cast to FontTextView as well; a view of any other type in that slot
        // throws ClassCastException.
        super(component, root, 0, (FontTextView) bindings[1], (FontTextView) bindings[2],
                (FontTextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }
}
