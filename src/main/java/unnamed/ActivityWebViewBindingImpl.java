/*
 * Binds activity_web_view, which exposes nothing beyond what LayoutRootBinding keeps.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_web_view: only its root.
 */
public class ActivityWebViewBindingImpl extends LayoutRootBinding {

    public ActivityWebViewBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
