package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_add_bvn_phone: only its root.
 */
public class mi0 extends LayoutRootBinding {

    public mi0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
