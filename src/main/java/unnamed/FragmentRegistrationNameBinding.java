/*
 * Holds the included name form's binding and the toolbar so that code inflating the registration
 * name layout can reach them.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Binding of fragment_registration_name: the sign-up toolbar above the name form.
 */
public abstract class FragmentRegistrationNameBinding extends ViewDataBinding {
    public final RegistrationBindingBase content;
    public final Toolbar toolbar;

    public FragmentRegistrationNameBinding(DataBindingComponent component, View root, int localFieldCount, RegistrationBindingBase content, Toolbar toolbar) {
        // localFieldCount is the number of observed fields ViewDataBinding tracks; the
        // implementation passes 0.
        super(component, root, localFieldCount);
        this.content = content;
        this.toolbar = toolbar;
    }
}
