/*
 * Shared base for root-only bindings: it passes zero local fields to PlainBinding and then tags
 * the root and invalidates, so subclasses only forward the constructor.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of a layout none of whose views a screen looks up: it holds only the root, and has
 * nothing to bind.
 */
public abstract class LayoutRootBinding extends PlainBinding {

    public LayoutRootBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }
}
