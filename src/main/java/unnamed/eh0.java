package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_expired_card: only its root.
 */
public class eh0 extends LayoutRootBinding {

    public eh0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
