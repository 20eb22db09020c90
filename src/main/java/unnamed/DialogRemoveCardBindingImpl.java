/*
 * Binds the remove-card dialog layout, which has no named views; it only passes the root view to
 * LayoutRootBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of dialog_remove_card: only its root.
 */
public class DialogRemoveCardBindingImpl extends LayoutRootBinding {

    public DialogRemoveCardBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
