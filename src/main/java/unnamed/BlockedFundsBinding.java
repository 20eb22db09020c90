/*
 * Abstract binding that keeps the included toolbar's own binding in a public final field, so
 * callers reach the toolbar's views through toolbarLayout.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of activity_blocked_funds: the included toolbar above the fragment container.
 */
public abstract class BlockedFundsBinding extends ViewDataBinding {
    public final ToolbarBinding toolbarLayout;

    public BlockedFundsBinding(DataBindingComponent component, View root, int localFieldCount, ToolbarBinding toolbarLayout) {
        super(component, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
    }
}
