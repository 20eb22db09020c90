package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_purchase_smile_internet: only its root.
 */
public class wj0 extends LayoutRootBinding {

    public wj0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
