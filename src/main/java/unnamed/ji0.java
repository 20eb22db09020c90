package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_add_bvn: only its root.
 */
public class ji0 extends LayoutRootBinding {

    public ji0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
