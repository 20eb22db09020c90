/*
 * Reuses the default personal-details binding for the sw600dp layout, which must keep the same
 * ids, includes and slots.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_personal_details: the same views in the same slots as the
 * default layout's binding.
 */
public class FragmentPersonalDetailsBindingSw600dpImpl extends FragmentPersonalDetailsBindingImpl {

    public FragmentPersonalDetailsBindingSw600dpImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
