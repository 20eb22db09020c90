/*
 * Finds the tile's icon and name by id, in slots 1 and 2, and casts them to ImageView and
 * FontTextView for the base class.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of list_item_service: slot 0 is the root, slots 1 to 2 the views in sViewsWithIds.
 */
public class ListItemServiceBindingImpl extends ListItemServiceBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageview_service, 1);
        sViewsWithIds.put(R.id.textview_service_name, 2);
    }

    public ListItemServiceBindingImpl(DataBindingComponent component, View root) {
        // Three slots: root, icon and name.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ListItemServiceBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (FontTextView) bindings[2]);
        setRootTag(root);
        // Called after setRootTag so every binding is marked dirty and runs on the first pass.
        invalidateAll();
    }
}
