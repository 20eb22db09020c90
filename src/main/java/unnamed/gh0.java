package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_landing_screen: only its root.
 */
public class gh0 extends LayoutRootBinding {

    public gh0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
