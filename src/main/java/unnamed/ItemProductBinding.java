package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;

/**
 * Binding of list_item_internet_subscription: the button of one internet product.
 */
public abstract class ItemProductBinding extends PlainBinding {
    public final FontButton productButton;

    public ItemProductBinding(DataBindingComponent component, View root, int localFieldCount,
            FontButton productButton) {
        super(component, root, localFieldCount);
        this.productButton = productButton;
    }

    public static ItemProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_internet_subscription, parent,
                attachToParent);
    }
}
