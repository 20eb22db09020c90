/*
 * Gives the avatar, change-photo button and items container slots 1 to 3, collects them with
 * mapBindings into a four-entry array and passes them, cast, to LayoutContentProfileBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;

/**
 * Binding of layout_content_profile: slot 0 is the root, slots 1 to 3 the views in sViewsWithIds.
 */
public class LayoutContentProfileBindingImpl extends LayoutContentProfileBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageview_profile_avatar, 1);
        sViewsWithIds.put(R.id.changePhoto, 2);
        sViewsWithIds.put(R.id.items, 3);
    }

    public LayoutContentProfileBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private LayoutContentProfileBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order 3, 1, 2 follows the superclass's parameters: container, photo, button. The
        // view at changePhoto must be a FontButton or the cast throws ClassCastException.
        super(component, root, 0, (LinearLayout) bindings[3], (ImageView) bindings[1],
                (FontButton) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
}
