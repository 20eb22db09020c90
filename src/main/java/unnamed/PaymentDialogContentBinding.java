/*
 * Holds the five views of the confirm_swift_payment layout so a dialog can fill in the logo, name,
 * phone, customer id and amount directly. It is built on PlainBinding, so it has no variables and
 * rebinding does nothing; everything shown comes from code setting the views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Binding of confirm_swift_payment, the payment dialog's content for a Swift purchase: logo, payer
 * name and phone, customer id and amount.
 */
public abstract class PaymentDialogContentBinding extends PlainBinding {
    public final ImageView imageLogo;
    public final TextView textAmount;
    public final TextView textCustomerId;
    public final TextView textName;
    public final TextView textPhone;

    public PaymentDialogContentBinding(DataBindingComponent component, View root, int localFieldCount,
                                       ImageView imageLogo, TextView textAmount, TextView textCustomerId,
                                       TextView textName, TextView textPhone) {
        super(component, root, localFieldCount);
        this.imageLogo = imageLogo;
        this.textAmount = textAmount;
        this.textCustomerId = textCustomerId;
        this.textName = textName;
        this.textPhone = textPhone;
    }

    /**
     * DataBindingUtil.inflate returns the binding generated for confirm_swift_payment, with its
     * type inferred; when attachToRoot is true, the inflated root is added to root.
     */
    public static PaymentDialogContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.confirm_swift_payment, root, attachToRoot);
    }
}
