package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_new_send_money: only its root.
 */
public class ih0 extends LayoutRootBinding {

    public ih0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
