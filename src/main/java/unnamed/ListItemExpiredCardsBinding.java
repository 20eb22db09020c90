package unnamed;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

public abstract class ListItemExpiredCardsBinding extends ViewDataBinding {

    public final FontTextView cardNumberText;
    public final FontTextView expiryText;
    public final FontTextView statusText;

    /**
     * Holds the three text views of one expired-card row; the generated subclass supplies them in
     * this order.
     */
    public ListItemExpiredCardsBinding(Object bindingComponent, View root, int localFieldCount
        , FontTextView cardNumberText, FontTextView expiryText, FontTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.cardNumberText = cardNumberText;
        this.expiryText = expiryText;
        this.statusText = statusText;
    }
    /**
     * Convenience inflate using the default component, typically called from a list adapter with
     * attachToRoot false.
     */
    public static ListItemExpiredCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemExpiredCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ListItemExpiredCardsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_expired_cards, root, attachToRoot, bindingComponent);
    }
}
