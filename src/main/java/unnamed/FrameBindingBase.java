/*
 * Exposes the single text view of a bundle row so that code inflating the row can set its label.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of spinner_bundle_item: the text of one bundle in a spinner's list.
 */
public abstract class FrameBindingBase extends ViewDataBinding {
    public final FontTextView text;

    public FrameBindingBase(DataBindingComponent component, View root, int localFieldCount, FontTextView text) {
        // localFieldCount is forwarded to ViewDataBinding as the number of observed fields.
        super(component, root, localFieldCount);
        this.text = text;
    }
}
