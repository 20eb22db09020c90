package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_registration_name: the same views in the same slots as the
 * default layout's binding.
 */
public class ik0 extends hk0 {

    public ik0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
