/*
 * Wraps only the root of the OTP layout; LayoutRootBinding's constructor does all the setup.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_otp: only its root.
 */
public class FragmentOtpBindingImpl extends LayoutRootBinding {

    public FragmentOtpBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
