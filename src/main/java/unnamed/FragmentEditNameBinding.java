/*
 * Exposes the edit-name form's views to callers. The subclass finds them and passes them into the
 * constructor, which only stores them.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Binding of fragment_edit_name: the first and last name fields with their input layouts, and the
 * submit button.
 */
public abstract class FragmentEditNameBinding extends PlainBinding {
    /**
     * Paired with firstNameLayout, the wrapper that shows its hint and error text.
     */
    public final EditText firstNameInput;
    public final TextInputLayout firstNameLayout;
    public final EditText lastNameInput;
    public final TextInputLayout lastNameLayout;
    /**
     * Filled from the view with id button_save in the implementation.
     */
    public final Button submitButton;

    public FragmentEditNameBinding(DataBindingComponent component, View root, int localFieldCount,
                                   EditText firstNameInput, TextInputLayout firstNameLayout, EditText lastNameInput,
                                   TextInputLayout lastNameLayout, Button submitButton) {
        // The base receives only the component, the root and the observed-field count.
        super(component, root, localFieldCount);
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.submitButton = submitButton;
    }
}
