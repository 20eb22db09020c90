/*
 * Binds activity_new_send_money, which exposes nothing beyond what LayoutRootBinding keeps.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_new_send_money: only its root.
 */
public class ActivityNewSendMoneyBindingImpl extends LayoutRootBinding {

    public ActivityNewSendMoneyBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
