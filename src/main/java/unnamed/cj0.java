package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_edit_phone_number: only its root.
 */
public class cj0 extends LayoutRootBinding {

    public cj0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
