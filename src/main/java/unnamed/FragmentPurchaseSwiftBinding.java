package unnamed;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding for the purchase layout, holding its title text, action button and detail text.
 */
public abstract class FragmentPurchaseSwiftBinding extends ViewDataBinding {
    public final FontTextView titleText;
    public final FontButton actionButton;
    public final FontTextView detailText;

    /**
     * The action and detail arguments map to actionButton and detailText.
     */
    public FragmentPurchaseSwiftBinding(Object _bindingComponent, View _root, int _localFieldCount, FontTextView titleText,
                                           FontButton action, FontTextView detail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = action;
        this.detailText = detail;
    }

    public static FragmentPurchaseSwiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPurchaseSwiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if this layout's generated binding is this class.
        return (FragmentPurchaseSwiftBinding)inflateInternal(inflater, R.layout.fragment_purchase_swift_internet, root, attachToRoot, component);
    }
}
