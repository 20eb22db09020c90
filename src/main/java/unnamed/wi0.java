package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_edit_address: only its root.
 */
public class wi0 extends LayoutRootBinding {

    public wi0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
