package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_otp: only its root.
 */
public class kj0 extends LayoutRootBinding {

    public kj0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
