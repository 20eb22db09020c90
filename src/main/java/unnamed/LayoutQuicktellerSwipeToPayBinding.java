/*
 * Abstract holder of four summary views in public final fields, set once by the constructor in
 * alphabetical field order. LayoutQuicktellerSwipeToPayBindingImpl supplies them from its mapped
 * slots.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_quickteller_swipe_to_pay, the summary shown above the swipe-to-pay control:
 * network logo, biller name, phone number or customer id, and amount.
 */
public abstract class LayoutQuicktellerSwipeToPayBinding extends PlainBinding {
    public final ImageView imageViewNetworkLogo;
    public final FontTextView textViewPhoneNumberToRecharge;
    public final FontTextView textViewRechargeAmount;
    public final FontTextView textViewTelcoName;

    /**
     * Three of the four views are FontTextView, so only parameter position tells the phone number,
     * amount and name apart; the constructor checks nothing.
     */
    public LayoutQuicktellerSwipeToPayBinding(DataBindingComponent component, View root, int localFieldCount,
            ImageView imageViewNetworkLogo, FontTextView textViewPhoneNumberToRecharge,
            FontTextView textViewRechargeAmount, FontTextView textViewTelcoName) {
        super(component, root, localFieldCount);
        this.imageViewNetworkLogo = imageViewNetworkLogo;
        this.textViewPhoneNumberToRecharge = textViewPhoneNumberToRecharge;
        this.textViewRechargeAmount = textViewRechargeAmount;
        this.textViewTelcoName = textViewTelcoName;
    }
}
