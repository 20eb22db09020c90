/*
 * Holds direct references to the add-card screen's views, so the screen can read the card entry
 * fields and wire its buttons without findViewById. inflate delegates to DataBindingUtil, which
 * builds the concrete binding for fragment_add_card_new and hands each view to this constructor.
 * The fields are final, so they stay fixed for the life of the binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Binding of fragment_add_card_new: the toolbar, the chosen bank's logo and name, and the card
 * number, expiry, CVV (with its help button) and PIN fields above the add-card button.
 */
public abstract class BankDetailsBinding extends PlainBinding {
    public final Button addCardButton;
    public final ImageView bankLogoView;
    public final TextView bankNameView;
    public final EditText cardNumberEdit;
    public final TextInputLayout cardNumberLayout;
    public final EditText cvvEdit;
    public final ImageButton cvvHelpButton;
    public final EditText expiryEdit;
    public final EditText pinEdit;
    public final Toolbar toolbar;

    /**
     * localFieldCount goes straight to PlainBinding. The views arrive in the same order as the
     * fields, and since four of them are EditText, swapping two still compiles but binds the wrong
     * field.
     */
    public BankDetailsBinding(DataBindingComponent component, View root, int localFieldCount, Button addCardButton,
                              ImageView bankLogoView, TextView bankNameView, EditText cardNumberEdit,
                              TextInputLayout cardNumberLayout, EditText cvvEdit, ImageButton cvvHelpButton,
                              EditText expiryEdit, EditText pinEdit, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.addCardButton = addCardButton;
        this.bankLogoView = bankLogoView;
        this.bankNameView = bankNameView;
        this.cardNumberEdit = cardNumberEdit;
        this.cardNumberLayout = cardNumberLayout;
        this.cvvEdit = cvvEdit;
        this.cvvHelpButton = cvvHelpButton;
        this.expiryEdit = expiryEdit;
        this.pinEdit = pinEdit;
        this.toolbar = toolbar;
    }

    /**
     * With attachToParent true the root is added to parent at once; with false, parent only
     * supplies layout params. The result is returned as this type, so the layout's binding must be
     * a BankDetailsBinding.
     */
    public static BankDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_card_new, parent, attachToParent);
    }
}
