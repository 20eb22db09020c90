/*
 * Holds the Swift internet form's continue button, amount field and customer id field so that the
 * code inflating the layout can reach them.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;

/**
 * Binding of fragment_swift_internet: the customer id and amount fields and the continue button.
 * The image and the two input layouts are taken in constructor order but not kept.
 */
public abstract class FragmentSwiftInternetBinding extends ViewDataBinding {
    public final FontButton buttonContinue;
    public final FontEditText editTextAmount;
    public final FontEditText editTextCustomerId;

    /**
     * localFieldCount goes to ViewDataBinding as the count of observed fields; the three views
     * after editTextCustomerId only fix the argument order an implementation must follow.
     */
    public FragmentSwiftInternetBinding(DataBindingComponent component, View root, int localFieldCount, FontButton buttonContinue,
            FontEditText editTextAmount, FontEditText editTextCustomerId, ImageView image, TextInputLayout textInputLayoutAmount,
            TextInputLayout textInputLayoutCustId) {
        super(component, root, localFieldCount);
        this.buttonContinue = buttonContinue;
        this.editTextAmount = editTextAmount;
        this.editTextCustomerId = editTextCustomerId;
    }

    public static FragmentSwiftInternetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation goes through DataBindingUtil, which builds the binding class registered for
        // this layout; attachToParent behaves as in LayoutInflater.inflate.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_swift_internet, parent, attachToParent);
    }
}
