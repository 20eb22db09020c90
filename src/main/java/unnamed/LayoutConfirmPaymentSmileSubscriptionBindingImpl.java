/*
 * Root-only binding that adds no fields, so building it does exactly what LayoutRootBinding does:
 * tag the root once and invalidate once.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout_confirm_payment_smile_subscription: only its root.
 */
public class LayoutConfirmPaymentSmileSubscriptionBindingImpl extends LayoutRootBinding {

    public LayoutConfirmPaymentSmileSubscriptionBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
