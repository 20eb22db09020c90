/*
 * Exposes the two text views of a recent-beneficiary row, which the code building the list fills
 * in. inflate uses DataBindingUtil on item_recent, which creates the concrete binding and passes
 * the views to the constructor.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Binding of item_recent: one recent beneficiary's name and value (phone or account number).
 */
public abstract class BeneficiaryItemBinding extends PlainBinding {
    public final TextView nameText;
    public final TextView valueText;

    public BeneficiaryItemBinding(DataBindingComponent component, View root, int localFieldCount, TextView nameText, TextView valueText) {
        super(component, root, localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
    }

    /**
     * Pass attachToParent false when the caller adds the row to its container itself.
     */
    public static BeneficiaryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_recent, parent, attachToParent);
    }
}
