/*
 * Holds typed references to the views of a layout with a confirm button, a terms checkbox, and a
 * text input with its wrapping layout, so callers reach them without view lookups.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontCheckBox;
import com.priralor.android.design.widgets.FontEditText;

public abstract class FragmentCheckboxBinding extends ViewDataBinding {

    public final FontButton confirmButton;
    public final FontCheckBox termsCheckBox;
    public final FontEditText inputField;
    public final TextInputLayout inputLayout;

    /**
     * The root and local field count go to the base class; each view reference is then set once
     * and stays final.
     */
    public FragmentCheckboxBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , FontButton confirmButton, FontCheckBox termsCheckBox, FontEditText inputField, TextInputLayout inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.termsCheckBox = termsCheckBox;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }
}
