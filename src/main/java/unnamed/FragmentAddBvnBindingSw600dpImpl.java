/*
 * Wraps only the root of the sw600dp add-BVN layout; LayoutRootBinding's constructor does all the
 * setup.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_add_bvn (layout-sw600dp): only its root.
 */
public class FragmentAddBvnBindingSw600dpImpl extends LayoutRootBinding {

    public FragmentAddBvnBindingSw600dpImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
