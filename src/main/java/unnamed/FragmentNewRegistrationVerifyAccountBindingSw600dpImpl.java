/*
 * Reuses the default verify-account binding for the sw600dp layout, which must therefore keep the
 * same ids, includes and slot numbers as the default layout.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_new_registration_verify_account: the same views in the same
 * slots as the default layout's binding.
 */
public class FragmentNewRegistrationVerifyAccountBindingSw600dpImpl extends FragmentNewRegistrationVerifyAccountBindingImpl {

    public FragmentNewRegistrationVerifyAccountBindingSw600dpImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
