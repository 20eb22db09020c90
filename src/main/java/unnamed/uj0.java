package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_profile_details: the same views in the same slots as the
 * default layout's binding.
 */
public class uj0 extends tj0 {

    public uj0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
