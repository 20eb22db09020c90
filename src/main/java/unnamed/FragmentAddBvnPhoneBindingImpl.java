/*
 * Wraps only the root of the add-BVN-phone layout; all setup happens in LayoutRootBinding's
 * constructor.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_add_bvn_phone: only its root.
 */
public class FragmentAddBvnPhoneBindingImpl extends LayoutRootBinding {

    public FragmentAddBvnPhoneBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
