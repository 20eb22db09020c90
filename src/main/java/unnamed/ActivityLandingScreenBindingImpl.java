/*
 * Binds activity_landing_screen, which exposes nothing beyond what LayoutRootBinding keeps.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_landing_screen: only its root.
 */
public class ActivityLandingScreenBindingImpl extends LayoutRootBinding {

    public ActivityLandingScreenBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
