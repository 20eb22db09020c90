package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of header_auto_complete_text_view: only its root.
 */
public class HeaderAutoCompleteTextViewBindingImpl extends LayoutRootBinding {

    public HeaderAutoCompleteTextViewBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
