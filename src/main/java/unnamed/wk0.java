package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of include_layout_payment_media: only its root.
 */
public class wk0 extends LayoutRootBinding {

    public wk0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
