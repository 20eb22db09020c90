/*
 * Abstract binding for an item layout that exposes its icon, foreground-capable linear layout and
 * title text as final fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.internal.ForegroundLinearLayout;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.design.widgets.FontTextView;

public abstract class ItemBinding extends PlainBinding {

    public final ImageView iconView;
    public final ForegroundLinearLayout itemLayout;
    public final FontTextView titleText;

    /**
     * The three views are stored as given, in the order icon, item layout, title.
     */
    public ItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                          ImageView iconView, ForegroundLinearLayout itemLayout, FontTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
    }
}
