/*
 * Gives callers the service tile's icon and name views. The subclass supplies them, and the root
 * and the field count go on to PlainBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_service, one tile of the services grid: icon and name.
 */
public abstract class ListItemServiceBinding extends PlainBinding {
    public final ImageView imageviewService;
    public final FontTextView textviewServiceName;

    /**
     * The icon comes first, then the name, which is also the layout's slot order.
     */
    public ListItemServiceBinding(DataBindingComponent component, View root, int localFieldCount,
            ImageView imageviewService, FontTextView textviewServiceName) {
        super(component, root, localFieldCount);
        this.imageviewService = imageviewService;
        this.textviewServiceName = textviewServiceName;
    }
}
