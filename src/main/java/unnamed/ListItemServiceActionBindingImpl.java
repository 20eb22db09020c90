/*
 * Maps the message id to slot 1 and the action id to slot 2, then passes both to the base class as
 * FontTextViews.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_service_action: slot 0 is the root, slots 1 to 2 the views in
 * sViewsWithIds.
 */
public class ListItemServiceActionBindingImpl extends ListItemServiceActionBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_service_message, 1);
        sViewsWithIds.put(R.id.text_service_action, 2);
    }

    public ListItemServiceActionBindingImpl(DataBindingComponent component, View root) {
        // Three slots: root, message and action.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ListItemServiceActionBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 goes first because the base constructor takes the action before the message;
        // passing 1 then 2 would swap the two texts.
        super(component, root, 0, (FontTextView) bindings[2], (FontTextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }
}
