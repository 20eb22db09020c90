package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_edit_address: only its root.
 */
public class FragmentEditAddressBindingImpl extends LayoutRootBinding {

    public FragmentEditAddressBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
