/*
 * Abstract base that keeps the four views of the create-PIN form in public final fields, each set
 * once by the constructor from whatever the subclass passes.
 * LayoutContentNewRegistrationCreatePinBindingImpl supplies them after mapping its layout.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontCheckBox;
import com.priralor.android.design.widgets.FontEditText;

/**
 * Binding of layout_content_new_registration_create_pin: the PIN field with its input layout, the
 * show/hide toggle and the submit button.
 */
public abstract class LayoutContentNewRegistrationCreatePinBinding extends PlainBinding {
    public final FontEditText pinInput;
    public final TextInputLayout pinInputLayout;
    public final FontCheckBox pinVisibilityToggle;
    public final FontButton submitButton;

    /**
     * Parameters follow alphabetical field order. Nothing is null-checked, so a view missing from
     * the layout arrives as null and stays null; localFieldCount goes straight to PlainBinding.
     */
    public LayoutContentNewRegistrationCreatePinBinding(DataBindingComponent component, View root, int localFieldCount,
            FontEditText pinInput, TextInputLayout pinInputLayout, FontCheckBox pinVisibilityToggle,
            FontButton submitButton) {
        super(component, root, localFieldCount);
        this.pinInput = pinInput;
        this.pinInputLayout = pinInputLayout;
        this.pinVisibilityToggle = pinVisibilityToggle;
        this.submitButton = submitButton;
    }
}
