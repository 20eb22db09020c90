/*
 * Data-binding base for the send-money form. The generated subclass passes each view to the
 * constructor, which stores them as final fields for screen code to read and update. inflate
 * creates the binding from fragment_send_money. Unlike the other bindings here, it extends
 * PlainBinding rather than ViewDataBinding directly.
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

/**
 * Binding of fragment_send_money: the scan-code button, the recipient phone with its contact
 * picker, the amount and comment fields and the continue button.
 */
public abstract class SendMoneyFragmentBinding extends PlainBinding {
    public final FontEditText amountInput;
    /**
     * Only the amount and phone fields keep their TextInputLayout, so layout-level hints and error
     * text are available for those two; the comment field has only its input.
     */
    public final TextInputLayout amountLayout;
    public final FontEditText commentInput;
    public final FontButton continueButton;
    public final FontEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final FrameLayout scanCodeButton;
    public final FontTextView scanCodeLabel;
    public final ImageView selectContactButton;

    public SendMoneyFragmentBinding(DataBindingComponent component, View root, int localFieldCount, FontEditText amountInput,
            TextInputLayout amountLayout, FontEditText commentInput, FontButton continueButton, FontEditText phoneInput,
            TextInputLayout phoneLayout, FrameLayout scanCodeButton, FontTextView scanCodeLabel, ImageView selectContactButton) {
        // localFieldCount is passed unchanged to PlainBinding.
        super(component, root, localFieldCount);
        this.amountInput = amountInput;
        this.amountLayout = amountLayout;
        this.commentInput = commentInput;
        this.continueButton = continueButton;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.scanCodeButton = scanCodeButton;
        this.scanCodeLabel = scanCodeLabel;
        this.selectContactButton = selectContactButton;
    }

    public static SendMoneyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns the generated class for this layout, typed as this class
        // by inference. With attachToParent true the root is added to parent; with false, parent
        // may be null and is used only for layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_send_money, parent, attachToParent);
    }
}
