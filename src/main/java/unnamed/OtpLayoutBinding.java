/*
 * Holds the views of the payment verification screen's layout, so callers reach both parts through
 * one object created by inflate. Those parts are the toolbar and the binding of the included code
 * and PIN form.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;

/**
 * Binding of fragment_otp_new: the payment verification toolbar above the code and PIN form.
 */
public abstract class OtpLayoutBinding extends ViewDataBinding {
    public final LayoutContentOtpFragmentBinding content;
    public final Toolbar toolbar;

    public OtpLayoutBinding(DataBindingComponent component, View root, int localFieldCount, LayoutContentOtpFragmentBinding content, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.content = content;
        this.toolbar = toolbar;
    }

    /**
     * DataBindingUtil returns the binding class generated for fragment_otp_new. When
     * attachToParent is true, the inflated root is added to parent.
     */
    public static OtpLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_otp_new, parent, attachToParent);
    }
}
