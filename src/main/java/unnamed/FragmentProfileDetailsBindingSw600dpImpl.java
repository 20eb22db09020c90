/*
 * Supplies the binding for the large-screen variant of the profile details layout, reusing the
 * default binding's slot mapping and rebind behaviour unchanged.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_profile_details: the same views in the same slots as the
 * default layout's binding.
 */
public class FragmentProfileDetailsBindingSw600dpImpl extends FragmentProfileDetailsBindingImpl {

    public FragmentProfileDetailsBindingSw600dpImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
