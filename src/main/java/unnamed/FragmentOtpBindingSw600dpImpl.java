/*
 * Wraps only the root of the sw600dp OTP layout; LayoutRootBinding's constructor does all the
 * setup.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-sw600dp/fragment_otp: only its root.
 */
public class FragmentOtpBindingSw600dpImpl extends LayoutRootBinding {

    public FragmentOtpBindingSw600dpImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
