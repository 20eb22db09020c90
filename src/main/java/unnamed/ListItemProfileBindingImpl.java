/*
 * Finds the profile row's views through an id-to-slot table and hands them, out of slot order, to
 * the typed fields of the base class.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_profile: slot 0 is the root, slots 1 to 4 the views in sViewsWithIds.
 */
public class ListItemProfileBindingImpl extends ListItemProfileBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.textview_list_item_title, 2);
        sViewsWithIds.put(R.id.textview_list_item_content, 3);
        sViewsWithIds.put(R.id.right_icon, 4);
    }

    public ListItemProfileBindingImpl(DataBindingComponent component, View root) {
        // Five slots: the root and the four ids.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ListItemProfileBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 4 (right_icon) becomes editIcon and slot 1 (icon) becomes icon, matching the base
        // constructor's order. Swapping them would put the edit glyph in the row's icon.
        super(component, root, 0, (ImageView) bindings[4], (ImageView) bindings[1],
                (FontTextView) bindings[2], (FontTextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }
}
