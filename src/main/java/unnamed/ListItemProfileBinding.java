/*
 * Keeps the four views of one profile row as public fields, so callers set the icon, title, value
 * and edit icon directly. The subclass supplies them from the inflated layout.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_profile, one row of the profile: icon, title, value and edit icon.
 */
public abstract class ListItemProfileBinding extends PlainBinding {
    public final ImageView editIcon;
    public final ImageView icon;
    public final FontTextView titleText;
    public final FontTextView valueText;

    /**
     * The edit icon comes first, then the icon, title and value, which differs from the layout's
     * slot order.
     */
    public ListItemProfileBinding(DataBindingComponent component, View root, int localFieldCount,
            ImageView editIcon, ImageView icon, FontTextView titleText, FontTextView valueText) {
        super(component, root, localFieldCount);
        this.editIcon = editIcon;
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
