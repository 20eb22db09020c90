/*
 * Holds the verify-card row's button and message. inflate creates the binding from the
 * list_item_verify_card layout, and the data-binding library picks the concrete subclass that
 * fills these fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_verify_card: the dashboard row asking to verify a card, with its action.
 */
public abstract class ListItemVerifyCardBinding extends PlainBinding {
    public final FontButton actionButton;
    public final FontTextView messageText;

    public ListItemVerifyCardBinding(DataBindingComponent component, View root, int localFieldCount,
            FontButton actionButton, FontTextView messageText) {
        super(component, root, localFieldCount);
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    public static ListItemVerifyCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout params and the caller adds
        // the root itself.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_verify_card, parent,
                attachToParent);
    }
}
