/*
 * Binds the purchase layout to its root view alone, with no child views, variables or bound
 * expressions of its own.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_purchase_smile_internet: only its root.
 */
public class FragmentPurchaseSmileInternetBindingImpl extends LayoutRootBinding {

    public FragmentPurchaseSmileInternetBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
