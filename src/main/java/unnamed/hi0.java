package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_add_bank: the same views in the same slots as the default
 * layout's binding.
 */
public class hi0 extends gi0 {

    public hi0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
