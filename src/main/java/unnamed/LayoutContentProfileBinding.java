/*
 * Stores the profile screen's three views in public final fields set once by the constructor. The
 * parameters run alphabetically, itemsContainer, photo, photoButton, and
 * LayoutContentProfileBindingImpl supplies them in that order.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priralor.android.design.widgets.FontButton;

/**
 * Binding of layout_content_profile: the profile photo, its change/upload button and the container
 * the profile rows are added to.
 */
public abstract class LayoutContentProfileBinding extends PlainBinding {
    public final LinearLayout itemsContainer;
    public final ImageView photo;
    public final FontButton photoButton;

    /**
     * There are no null checks, so a view missing from the layout stays null in its field.
     */
    public LayoutContentProfileBinding(DataBindingComponent component, View root, int localFieldCount,
            LinearLayout itemsContainer, ImageView photo, FontButton photoButton) {
        super(component, root, localFieldCount);
        this.itemsContainer = itemsContainer;
        this.photo = photo;
        this.photoButton = photoButton;
    }
}
