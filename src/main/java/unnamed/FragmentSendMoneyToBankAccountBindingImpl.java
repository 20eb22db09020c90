/*
 * Binds the bank-account transfer layout to its root view only; there are no child views,
 * variables or bound expressions.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of fragment_send_money_to_bank_account: only its root.
 */
public class FragmentSendMoneyToBankAccountBindingImpl extends LayoutRootBinding {

    public FragmentSendMoneyToBankAccountBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
