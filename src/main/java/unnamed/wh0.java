package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_web_view: only its root.
 */
public class wh0 extends LayoutRootBinding {

    public wh0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
