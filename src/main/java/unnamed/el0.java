package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout_airtime_swipe_to_pay: only its root.
 */
public class el0 extends LayoutRootBinding {

    public el0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
