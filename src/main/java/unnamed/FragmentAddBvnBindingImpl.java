/*
 * Wraps only the root of the add-BVN layout and leaves all setup to LayoutRootBinding's
 * constructor.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_add_bvn: only its root.
 */
public class FragmentAddBvnBindingImpl extends LayoutRootBinding {

    public FragmentAddBvnBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
