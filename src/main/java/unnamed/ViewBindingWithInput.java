/*
 * Abstract binding for an input layout; its constructor receives a button, an edit text and a
 * TextInputLayout, and passes only the component, root view and local field count on to
 * PlainBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;

public abstract class ViewBindingWithInput extends PlainBinding {

    public ViewBindingWithInput(DataBindingComponent _bindingComponent, View
            _root, int _localFieldCount, FontButton button, FontEditText text,
                                   TextInputLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
