/*
 * Maps the message text to slot 1 and the verify button to slot 2, then hands both to the base
 * class, button first.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_verify_card: slot 0 is the root, slots 1 to 2 the views in sViewsWithIds.
 */
public class ListItemVerifyCardBindingImpl extends ListItemVerifyCardBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textview_message, 1);
        sViewsWithIds.put(R.id.button_verify, 2);
    }

    public ListItemVerifyCardBindingImpl(DataBindingComponent component, View root) {
        // Three slots: root, message and button.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ListItemVerifyCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 is cast to FontButton and slot 1 to FontTextView; a view of any other type in the
        // layout throws ClassCastException here.
        super(component, root, 0, (FontButton) bindings[2], (FontTextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }
}
