/*
 * Binds activity_verify_card, which exposes nothing beyond what LayoutRootBinding keeps.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_verify_card: only its root.
 */
public class ActivityVerifyCardBindingImpl extends LayoutRootBinding {

    public ActivityVerifyCardBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
