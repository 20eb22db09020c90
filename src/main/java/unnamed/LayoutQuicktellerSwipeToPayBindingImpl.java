/*
 * Gives the network logo, name, phone number and amount ids slots 1 to 4 of a five-entry array and
 * hands them to LayoutQuicktellerSwipeToPayBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_quickteller_swipe_to_pay: slot 0 is the root, slots 1 to 4 the views in
 * sViewsWithIds.
 */
public class LayoutQuicktellerSwipeToPayBindingImpl extends LayoutQuicktellerSwipeToPayBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_view_network_logo, 1);
        sViewsWithIds.put(R.id.text_view_telco_name, 2);
        sViewsWithIds.put(R.id.text_view_phone_number_to_recharge, 3);
        sViewsWithIds.put(R.id.text_view_recharge_amount, 4);
    }

    public LayoutQuicktellerSwipeToPayBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private LayoutQuicktellerSwipeToPayBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Trace: logo slot 1, phone slot 3, amount slot 4, name slot 2. This matches the
        // superclass's alphabetical parameters, so the name text is slot 2 in the map but is
        // passed last.
        super(component, root, 0, (ImageView) bindings[1], (FontTextView) bindings[3],
                (FontTextView) bindings[4], (FontTextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
}
