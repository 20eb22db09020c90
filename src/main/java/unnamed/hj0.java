package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_new_registration_verify_account: the same views in the same
 * slots as the default layout's binding.
 */
public class hj0 extends gj0 {

    public hj0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
