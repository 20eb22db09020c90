/*
 * Holds the add-bank form's views as public final fields so that callers reach them directly,
 * without any lookups. The constructor receives the views already found and passes the component,
 * the root view and the local field count up to PlainBinding, which handles them in code not shown
 * here.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;

/**
 * Binding of layout_content_add_bank_new: the bank picker field, the account number and date-of-
 * birth fields with their input layouts, and the submit button.
 */
public abstract class AddBankLayoutBinding extends PlainBinding {
    public final FontEditText accountNumberInput;
    public final TextInputLayout accountNumberLayout;
    public final FontEditText bankInput;
    public final TextInputLayout bankLayout;
    public final FontEditText dobInput;
    public final TextInputLayout dobLayout;
    public final FontButton submitButton;

    /**
     * Each view argument is stored exactly as given and none is checked for null, so a missing
     * view only shows up when a caller uses that field.
     */
    public AddBankLayoutBinding(DataBindingComponent component, View root, int localFieldCount,
            FontEditText accountNumberInput, TextInputLayout accountNumberLayout,
            FontEditText bankInput, TextInputLayout bankLayout, FontEditText dobInput,
            TextInputLayout dobLayout, FontButton submitButton) {
        super(component, root, localFieldCount);
        this.accountNumberInput = accountNumberInput;
        this.accountNumberLayout = accountNumberLayout;
        this.bankInput = bankInput;
        this.bankLayout = bankLayout;
        this.dobInput = dobInput;
        this.dobLayout = dobLayout;
        this.submitButton = submitButton;
    }
}
