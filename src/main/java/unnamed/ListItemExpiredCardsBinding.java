/*
 * Binding for one list row showing a title, a message and a text view acting as an action button,
 * inflated from R.layout.list_item_expired_cards.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

public abstract class ListItemExpiredCardsBinding extends PlainBinding {

    public final FontTextView titleText;
    public final FontTextView messageText;
    public final FontTextView actionButton;

    public ListItemExpiredCardsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FontTextView titleText, FontTextView messageText, FontTextView actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }
    /**
     * Passes DataBindingUtil's default component to the overload below.
     */
    public static ListItemExpiredCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemExpiredCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // No cast is written: DataBindingUtil.inflate is generic, so its return type is inferred
        // from this method's return type.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_expired_cards, root, attachToRoot, bindingComponent);
    }
}
