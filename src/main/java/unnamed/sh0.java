package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_verify_card: only its root.
 */
public class sh0 extends LayoutRootBinding {

    public sh0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
