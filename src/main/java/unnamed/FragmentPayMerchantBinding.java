package unnamed;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;
import com.priralor.android.design.widgets.FontTextView;

public abstract class FragmentPayMerchantBinding extends ViewDataBinding {

    public final FontButton payButton;
    public final FrameLayout progressContainer;
    public final FontEditText amountInput;
    public final FontEditText descriptionInput;
    public final FontEditText referenceInput;
    public final ImageView merchantLogo;
    public final TextInputLayout amountLayout;
    public final TextInputLayout referenceLayout;
    public final FontTextView merchantTitle;

    /**
     * The descriptionLayout argument is accepted but never stored, so no field exposes that
     * layout; callers must still pass it in this position to keep the argument order.
     */
    public FragmentPayMerchantBinding(Object bindingComponent, View root, int localFieldCount
        , FontButton payButton, FrameLayout progressContainer, FontEditText amountInput, FontEditText descriptionInput, FontEditText referenceInput, ImageView merchantLogo, TextInputLayout amountLayout, TextInputLayout descriptionLayout, TextInputLayout referenceLayout, FontTextView merchantTitle) {
        super(bindingComponent, root, localFieldCount);
        this.payButton = payButton;
        this.progressContainer = progressContainer;
        this.amountInput = amountInput;
        this.descriptionInput = descriptionInput;
        this.referenceInput = referenceInput;
        this.merchantLogo = merchantLogo;
        this.amountLayout = amountLayout;
        this.referenceLayout = referenceLayout;
        this.merchantTitle = merchantTitle;
    }
    /**
     * Inflates with the default binding component; the four-argument form is deprecated.
     */
    public static FragmentPayMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPayMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the inflated layout's generated binding is this class.
        return (FragmentPayMerchantBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pay_merchant, root, attachToRoot, bindingComponent);
    }
}
