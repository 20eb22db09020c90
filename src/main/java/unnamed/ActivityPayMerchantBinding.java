/*
 * Exposes the pay-merchant screen's included toolbar binding, which the subclass supplies.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of activity_pay_merchant: the included toolbar above the fragment container.
 */
public abstract class ActivityPayMerchantBinding extends ViewDataBinding {
    /**
     * A child binding, not a view; its own fields reach the toolbar's widgets.
     */
    public final ToolbarBinding includeToolbar;

    public ActivityPayMerchantBinding(DataBindingComponent component, View root, int localFieldCount, ToolbarBinding includeToolbar) {
        super(component, root, localFieldCount);
        this.includeToolbar = includeToolbar;
    }
}
