package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_edit_email: only its root.
 */
public class FragmentEditEmailBindingImpl extends LayoutRootBinding {

    public FragmentEditEmailBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
