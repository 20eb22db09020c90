package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_edit_email: only its root.
 */
public class yi0 extends LayoutRootBinding {

    public yi0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
