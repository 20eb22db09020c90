/*
 * Holds the message and action texts of the service-action row as fields that callers fill. The
 * subclass passes both views, with the root, to PlainBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_service_action: the dashboard row with a service message and its action.
 */
public abstract class ListItemServiceActionBinding extends PlainBinding {
    public final FontTextView textServiceAction;
    public final FontTextView textServiceMessage;

    /**
     * In this signature the action text comes before the message text.
     */
    public ListItemServiceActionBinding(DataBindingComponent component, View root, int localFieldCount,
            FontTextView textServiceAction, FontTextView textServiceMessage) {
        super(component, root, localFieldCount);
        this.textServiceAction = textServiceAction;
        this.textServiceMessage = textServiceMessage;
    }
}
