/*
 * Data-binding base for the send money screen. Of the screen's views it keeps only the included
 * toolbar binding, which the generated subclass supplies.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of activity_send_money: the included toolbar above the fragment container.
 */
public abstract class SendMoneyActivityBinding extends ViewDataBinding {
    public final ToolbarBinding appBar;

    public SendMoneyActivityBinding(DataBindingComponent component, View root, int localFieldCount, ToolbarBinding appBar) {
        super(component, root, localFieldCount);
        this.appBar = appBar;
    }
}
