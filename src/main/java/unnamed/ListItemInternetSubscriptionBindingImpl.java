/*
 * Binds the internet-subscription row to ItemProductBinding. Only the main button is looked up by
 * id, into slot 1, and passed on as a FontButton.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;

/**
 * Binding of list_item_internet_subscription: slot 0 is the root, slots 1 to 1 the views in
 * sViewsWithIds.
 */
public class ListItemInternetSubscriptionBindingImpl extends ItemProductBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.button_main, 1);
    }

    public ListItemInternetSubscriptionBindingImpl(DataBindingComponent component, View root) {
        // An array length of 2 covers the root and the one button.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ListItemInternetSubscriptionBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FontButton) bindings[1]);
        setRootTag(root);
        // Runs after setRootTag, so the tagged root already leads back here when the bindings
        // execute.
        invalidateAll();
    }
}
