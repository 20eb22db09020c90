/*
 * Supplies the binding for the large-screen create-PIN layout, relying on the default binding for
 * slots, the included form and rebinds.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_registration_create_pin: the same views in the same slots as
 * the default layout's binding.
 */
public class FragmentRegistrationCreatePinBindingSw600dpImpl extends FragmentRegistrationCreatePinBindingImpl {

    public FragmentRegistrationCreatePinBindingSw600dpImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
