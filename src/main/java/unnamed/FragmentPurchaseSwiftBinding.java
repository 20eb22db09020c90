/*
 * Data-binding class for the purchase layout. Inflating through DataBindingUtil yields this typed
 * object with the three widgets as final fields. The three-argument inflate supplies the default
 * binding component and delegates to the four-argument form.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding for the purchase layout, holding its customer id text, pay button and amount text.
 */
public abstract class FragmentPurchaseSwiftBinding extends PlainBinding {
    /**
     * The view references are set once in the constructor and read directly by callers.
     */
    public final FontTextView textCustomerId;
    public final FontButton buttonPay;
    public final FontTextView textAmount;

    /**
     * The action and detail arguments map to buttonPay and textAmount.
     */
    public FragmentPurchaseSwiftBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FontTextView textCustomerId,
                                           FontButton action, FontTextView detail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textCustomerId = textCustomerId;
        this.buttonPay = action;
        this.textAmount = detail;
    }

    public static FragmentPurchaseSwiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPurchaseSwiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        // The cast holds only if the binding generated for this layout is this class or a
        // subclass; otherwise it throws ClassCastException.
        return (FragmentPurchaseSwiftBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_swift_internet, root, attachToRoot, component);
    }
}
