/*
 * Holds the typed view of the bank-account link row. A subclass finds the view and passes it, with
 * the root and the observed-field count, to PlainBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_link_bank_account: the dashboard row that links a bank account.
 */
public abstract class ListItemLinkBankAccountBinding extends PlainBinding {
    public final FontTextView textLinkAccount;

    public ListItemLinkBankAccountBinding(DataBindingComponent component, View root, int localFieldCount,
            FontTextView textLinkAccount) {
        super(component, root, localFieldCount);
        this.textLinkAccount = textLinkAccount;
    }
}
