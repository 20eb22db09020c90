/*
 * Data-binding class that looks up the nav list item's views once by id and hands them to
 * ItemBinding. mapBindings fills a three-slot array: the root goes in slot 0 and each id in
 * sViewsWithIds goes in its mapped slot. The private constructor then casts each slot to the view
 * type it expects.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.internal.ForegroundLinearLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of nav_list_item: slot 0 is the root (itemLayout), slots 1 to 2 the views in
 * sViewsWithIds.
 */
public class NavListItemBindingImpl extends ItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_nav_icon, 1);
        sViewsWithIds.put(R.id.text_nav_item, 2);
    }

    public NavListItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private NavListItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (ForegroundLinearLayout) bindings[0],
                (FontTextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
}
