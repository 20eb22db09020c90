package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_otp: only its root.
 */
public class jj0 extends LayoutRootBinding {

    public jj0(DataBindingComponent component, View root) {
        super(component, root);
    }
}
