/*
 * Binds activity_expired_card, which exposes nothing beyond what LayoutRootBinding keeps.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_expired_card: only its root.
 */
public class ActivityExpiredCardBindingImpl extends LayoutRootBinding {

    public ActivityExpiredCardBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
