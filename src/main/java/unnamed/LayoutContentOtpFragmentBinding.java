/*
 * Abstract holder for the six views of the code-and-PIN confirmation form. They sit in public
 * final fields that the subclass fills once through the constructor; callers read the fields
 * directly, since there are no getters.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_content_otp_fragment: the verification code and PIN fields with their input
 * layouts, the confirm button and the resend link.
 */
public abstract class LayoutContentOtpFragmentBinding extends PlainBinding {
    public final FontButton buttonConfirm;
    public final FontEditText editPriralorPin;
    public final FontEditText editVerificationCode;
    public final TextInputLayout pinLayout;
    public final FontTextView textviewResendVerification;
    public final TextInputLayout verificationCodeLayout;

    /**
     * Parameters are in alphabetical field order, not screen order.
     * LayoutContentOtpFragmentBindingImpl reorders its slots to match, so a new view must be added
     * at the same position in both.
     */
    public LayoutContentOtpFragmentBinding(DataBindingComponent component, View root, int localFieldCount,
            FontButton buttonConfirm, FontEditText editPriralorPin,
            FontEditText editVerificationCode, TextInputLayout pinLayout,
            FontTextView textviewResendVerification, TextInputLayout verificationCodeLayout) {
        super(component, root, localFieldCount);
        this.buttonConfirm = buttonConfirm;
        this.editPriralorPin = editPriralorPin;
        this.editVerificationCode = editVerificationCode;
        this.pinLayout = pinLayout;
        this.textviewResendVerification = textviewResendVerification;
        this.verificationCodeLayout = verificationCodeLayout;
    }
}
