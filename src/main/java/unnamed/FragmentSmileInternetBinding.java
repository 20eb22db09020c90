/*
 * Gives typed access to a screen with a phone-number input, its layout and a submit button,
 * created by inflating R.layout.fragment_smile_internet through DataBindingUtil.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;

public abstract class FragmentSmileInternetBinding extends PlainBinding {

    public final FontButton submitButton;
    public final FontEditText phoneInput;
    public final TextInputLayout phoneLayout;

    /**
     * Only three views are kept; the root and field count pass to the base class.
     */
    public FragmentSmileInternetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FontButton submitButton, FontEditText phoneInput, ImageView phoneInfo, TextInputLayout phoneLayout) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
    }
    /**
     * Delegates to the four-argument form with DataBindingUtil's default binding component.
     */
    public static FragmentSmileInternetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSmileInternetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The result is cast to this type, so a layout bound to another class would throw
        // ClassCastException here.
        return (FragmentSmileInternetBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_smile_internet, root, attachToRoot, bindingComponent);
    }
}
