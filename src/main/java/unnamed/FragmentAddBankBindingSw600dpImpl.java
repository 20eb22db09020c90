/*
 * Reuses the default add-bank binding for the sw600dp layout, so that layout must keep the same
 * ids, include and slot numbers.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_add_bank: the same views in the same slots as the default
 * layout's binding.
 */
public class FragmentAddBankBindingSw600dpImpl extends FragmentAddBankBindingImpl {

    public FragmentAddBankBindingSw600dpImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
