/*
 * Maps the Swift purchase layout's tagged views into a slot array and hands the customer id, pay
 * button and amount views to the base binding in that order.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout fragment_purchase_swift_internet: slot 0 is the root, slots 1 to 3 the
 * customer id, pay button and amount.
 */
public class FragmentPurchaseSwiftInternetBindingImpl extends FragmentPurchaseSwiftBinding {
    /**
     * Keys are view ids and values are slot indexes; mapBindings puts each matching view at its
     * slot, with the root at 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_customer_id, 1);
        sViewsWithIds.put(R.id.button_pay, 2);
        sViewsWithIds.put(R.id.text_amount, 3);
    }

    public FragmentPurchaseSwiftInternetBindingImpl(DataBindingComponent component, View root) {
        // Four slots: the root plus the three ids above.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentPurchaseSwiftInternetBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FontTextView) bindings[1], (FontButton) bindings[2], (FontTextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }
}
