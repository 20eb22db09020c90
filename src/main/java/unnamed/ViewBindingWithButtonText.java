/*
 * Abstract binding that keeps a button and a text view from its layout as final fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;

import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontTextView;

public abstract class ViewBindingWithButtonText extends PlainBinding {
    public final FontButton button;
    public final FontTextView text;

    /**
     * Of the three views passed in, only button and text become fields of this class.
     */
    public ViewBindingWithButtonText(DataBindingComponent _bindingComponent, View
            _root, int _localFieldCount, FontButton button, LinearLayout linearLayout,
                                 FontTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.text = text;
    }
}
