package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_card, one row of the cards list: bank logo, card number, expiry and the
 * unverified label.
 */
public abstract class ItemCardBinding extends PlainBinding {
    public final ImageView bankLogo;
    public final FontTextView cardNumberText;
    public final FontTextView expiryText;
    public final FontTextView unverifiedLabel;

    public ItemCardBinding(DataBindingComponent component, View root, int localFieldCount,
            ImageView bankLogo, FontTextView cardNumberText, FontTextView expiryText,
            FontTextView unverifiedLabel) {
        super(component, root, localFieldCount);
        this.bankLogo = bankLogo;
        this.cardNumberText = cardNumberText;
        this.expiryText = expiryText;
        this.unverifiedLabel = unverifiedLabel;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_card, parent, attachToParent);
    }
}
