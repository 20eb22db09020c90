package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Binding of item_blocked: one blocked fund's amount and description.
 */
public abstract class ItemBlockedFundBinding extends PlainBinding {
    public final TextView amountText;
    public final TextView descriptionText;

    public ItemBlockedFundBinding(DataBindingComponent component, View root, int localFieldCount, TextView amountText, TextView descriptionText) {
        super(component, root, localFieldCount);
        this.amountText = amountText;
        this.descriptionText = descriptionText;
    }

    public static ItemBlockedFundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_blocked, parent, attachToParent);
    }
}
