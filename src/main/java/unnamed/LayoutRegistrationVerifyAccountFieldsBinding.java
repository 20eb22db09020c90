/*
 * Abstract holder of the five verification-form views in public final fields, assigned once by the
 * constructor in alphabetical field order. LayoutRegistrationVerifyAccountFieldsBindingImpl
 * supplies them.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_registration_verify_account_fields: the sign-up verification code field with
 * its input layout, the resend countdown, the resend link and the submit button.
 */
public abstract class LayoutRegistrationVerifyAccountFieldsBinding extends PlainBinding {
    public final FontTextView countdownText;
    public final FontEditText otpInput;
    public final TextInputLayout otpInputLayout;
    public final FontTextView resendText;
    public final FontButton submitButton;

    /**
     * countdownText and resendText are both FontTextView; passing them the other way round raises
     * no error and swaps the two fields.
     */
    public LayoutRegistrationVerifyAccountFieldsBinding(DataBindingComponent component, View root, int localFieldCount,
            FontTextView countdownText, FontEditText otpInput, TextInputLayout otpInputLayout,
            FontTextView resendText, FontButton submitButton) {
        super(component, root, localFieldCount);
        this.countdownText = countdownText;
        this.otpInput = otpInput;
        this.otpInputLayout = otpInputLayout;
        this.resendText = resendText;
        this.submitButton = submitButton;
    }
}
