/*
 * Gives typed access to the pay-merchant screen's views: inputs for amount, description and
 * merchant id, layouts for the amount and merchant-id fields, a scan-code container, a help icon,
 * a QR-code label and a continue button. Instances come from the static inflate methods, which
 * inflate R.layout.fragment_pay_merchant through DataBindingUtil and cast the result to this type.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

public abstract class FragmentPayMerchantBinding extends PlainBinding {

    public final FontButton buttonContinue;
    public final FrameLayout buttonScanCode;
    public final FontEditText editTextAmount;
    public final FontEditText editTextDescription;
    public final FontEditText editTextMerchantId;
    public final ImageView imageviewHelpIcon;
    public final TextInputLayout inputLayoutAmount;
    public final TextInputLayout inputLayoutMerchantId;
    public final FontTextView textViewQrCode;

    /**
     * The root view and local field count go unchanged to the base class; each stored view is
     * assigned once and stays final.
     */
    public FragmentPayMerchantBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FontButton buttonContinue, FrameLayout buttonScanCode, FontEditText editTextAmount, FontEditText editTextDescription, FontEditText editTextMerchantId, ImageView imageviewHelpIcon, TextInputLayout inputLayoutAmount, TextInputLayout descriptionLayout, TextInputLayout inputLayoutMerchantId, FontTextView textViewQrCode) {
        super(bindingComponent, root, localFieldCount);
        this.buttonContinue = buttonContinue;
        this.buttonScanCode = buttonScanCode;
        this.editTextAmount = editTextAmount;
        this.editTextDescription = editTextDescription;
        this.editTextMerchantId = editTextMerchantId;
        this.imageviewHelpIcon = imageviewHelpIcon;
        this.inputLayoutAmount = inputLayoutAmount;
        this.inputLayoutMerchantId = inputLayoutMerchantId;
        this.textViewQrCode = textViewQrCode;
    }
    /**
     * Uses DataBindingUtil's default binding component, so callers need not pass one.
     */
    public static FragmentPayMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated, yet the shorter overload delegates here.
     */
    @Deprecated
    public static FragmentPayMerchantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast succeeds only when the layout's binding class is this type or a subclass;
        // otherwise it throws ClassCastException.
        return (FragmentPayMerchantBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pay_merchant, root, attachToRoot, bindingComponent);
    }
}
