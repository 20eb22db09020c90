/*
 * Holds fixed references to the send-money form's widgets and to the included toolbar binding,
 * filled by the subclass from mapped slots. The wallet and bank radio buttons pick the transfer
 * type. recipientInput, recipientNameInput, amountInput and commentInput each sit in a
 * TextInputLayout or container.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

/**
 * Binding of activity_send_money_v2: the included toolbar, the wallet/bank choice, the recipient
 * with its contact picker and bank spinner, and the name, amount and comment fields.
 */
public abstract class ActivitySendMoneyV2Binding extends ViewDataBinding {
    /**
     * Filled from the view with id containerAccountIdentifier, the container of recipientInput.
     */
    public final LinearLayout accountDetailsLayout;
    public final EditText amountInput;
    public final TextInputLayout amountLayout;
    public final RadioButton bankRadioButton;
    /**
     * Filled from the spinnerBanks view.
     */
    public final Spinner bankSpinner;
    public final Button btnContinue;
    public final EditText commentInput;
    public final TextInputLayout commentLayout;
    /**
     * Filled from the ivSelectContact view, the image beside the recipient field.
     */
    public final ImageView ivSelectContact;
    /**
     * Filled from the etAccountIdentifier view.
     */
    public final AutoCompleteTextView recipientInput;
    public final EditText recipientNameInput;
    /**
     * Filled from the containerBeneficiaryDetails view, which wraps recipientNameInput.
     */
    public final TextInputLayout recipientNameLayout;
    /**
     * A child binding, not a view.
     */
    public final ToolbarBinding toolbarLayout;
    public final RadioButton walletRadioButton;

    public ActivitySendMoneyV2Binding(DataBindingComponent component, View root, int localFieldCount,
                                      LinearLayout accountDetailsLayout, EditText amountInput,
                                      TextInputLayout amountLayout, RadioButton bankRadioButton, Spinner bankSpinner,
                                      Button btnContinue, EditText commentInput, TextInputLayout commentLayout,
                                      ImageView ivSelectContact, AutoCompleteTextView recipientInput,
                                      EditText recipientNameInput, TextInputLayout recipientNameLayout,
                                      ToolbarBinding toolbarLayout, RadioButton walletRadioButton) {
        // localFieldCount is passed through unchanged; the subclass passes 0.
        super(component, root, localFieldCount);
        this.accountDetailsLayout = accountDetailsLayout;
        this.amountInput = amountInput;
        this.amountLayout = amountLayout;
        this.bankRadioButton = bankRadioButton;
        this.bankSpinner = bankSpinner;
        this.btnContinue = btnContinue;
        this.commentInput = commentInput;
        this.commentLayout = commentLayout;
        this.ivSelectContact = ivSelectContact;
        this.recipientInput = recipientInput;
        this.recipientNameInput = recipientNameInput;
        this.recipientNameLayout = recipientNameLayout;
        this.toolbarLayout = toolbarLayout;
        this.walletRadioButton = walletRadioButton;
    }
}
