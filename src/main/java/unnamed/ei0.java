package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of dialog_remove_card: only its root.
 */
public class ei0 extends LayoutRootBinding {

    public ei0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
