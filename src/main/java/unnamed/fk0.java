package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_registration_create_pin: the same views in the same slots as
 * the default layout's binding.
 */
public class fk0 extends ek0 {

    public fk0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
