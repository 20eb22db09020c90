package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_verify_card_result: only its root.
 */
public class uh0 extends LayoutRootBinding {

    public uh0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
