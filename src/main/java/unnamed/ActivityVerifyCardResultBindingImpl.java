/*
 * Binds activity_verify_card_result, which exposes nothing beyond what LayoutRootBinding keeps.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_verify_card_result: only its root.
 */
public class ActivityVerifyCardResultBindingImpl extends LayoutRootBinding {

    public ActivityVerifyCardResultBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
