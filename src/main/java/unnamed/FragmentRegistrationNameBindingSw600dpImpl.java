/*
 * Supplies the binding for the large-screen name layout; all slot mapping and delegation to the
 * included form come from the default binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_registration_name: the same views in the same slots as the
 * default layout's binding.
 */
public class FragmentRegistrationNameBindingSw600dpImpl extends FragmentRegistrationNameBindingImpl {

    public FragmentRegistrationNameBindingSw600dpImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
