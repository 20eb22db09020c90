package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of include_layout_payment_media: only its root.
 */
public class IncludeLayoutPaymentMediaBindingImpl extends LayoutRootBinding {

    public IncludeLayoutPaymentMediaBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
