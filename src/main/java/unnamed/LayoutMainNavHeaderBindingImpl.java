/*
 * Gives the navigation header's avatar, name, email, account-type row and its label slots 1 to 5,
 * then passes them to HeaderBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_main_nav_header: slot 0 is the root, slots 1 to 5 the views in sViewsWithIds.
 */
public class LayoutMainNavHeaderBindingImpl extends HeaderBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageview_user_avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.accountType, 4);
        sViewsWithIds.put(R.id.textview_account_type, 5);
    }

    public LayoutMainNavHeaderBindingImpl(DataBindingComponent component, View root) {
        // 6 is five views plus the root.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private LayoutMainNavHeaderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Passed order: avatar 1, email 3, account-type row 4, account-type text 5, name 2. Email
        // and name are both FontTextView, so exchanging slots 3 and 2 would not fail a cast and
        // would swap the two fields.
        super(component, root, 0, (ImageView) bindings[1], (FontTextView) bindings[3],
                (LinearLayout) bindings[4], (FontTextView) bindings[5], (FontTextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
}
