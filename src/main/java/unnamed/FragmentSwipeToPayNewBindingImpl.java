/*
 * Binds the swipe-to-pay layout to its root view alone, without child views or variables.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_swipe_to_pay_new: only its root.
 */
public class FragmentSwipeToPayNewBindingImpl extends LayoutRootBinding {

    public FragmentSwipeToPayNewBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
