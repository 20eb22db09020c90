package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_add_bvn (layout-sw600dp): only its root.
 */
public class ki0 extends LayoutRootBinding {

    public ki0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
