/*
 * Concrete binding with no looked-up views; root tagging and the first invalidation all happen in
 * the LayoutRootBinding constructor it forwards to.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout_airtime_swipe_to_pay: only its root.
 */
public class LayoutAirtimeSwipeToPayBindingImpl extends LayoutRootBinding {

    public LayoutAirtimeSwipeToPayBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
