package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout_confirm_payment_smile_subscription: only its root.
 */
public class gl0 extends LayoutRootBinding {

    public gl0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
