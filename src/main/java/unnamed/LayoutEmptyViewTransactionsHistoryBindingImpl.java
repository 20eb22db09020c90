/*
 * Binds the transaction history's empty-state view: an icon and two text views take slots 1 to 3
 * and are passed to ViewBindingWithImage.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_empty_view_transactions_history: slot 0 is the root, slots 1 to 3 the views in
 * sViewsWithIds.
 */
public class LayoutEmptyViewTransactionsHistoryBindingImpl extends ViewBindingWithImage {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageview_empty_view_icon, 1);
        sViewsWithIds.put(R.id.textview_empty_view_title, 2);
        sViewsWithIds.put(R.id.textview_empty_view_message, 3);
    }

    public LayoutEmptyViewTransactionsHistoryBindingImpl(DataBindingComponent component, View root) {
        // An array of 4 holds the root plus three views.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private LayoutEmptyViewTransactionsHistoryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments go image, message (slot 3), then title (slot 2). Both texts are FontTextView,
        // so swapping the two indices still compiles and runs but puts title and message in each
        // other's fields.
        super(component, root, 0, (ImageView) bindings[1], (FontTextView) bindings[3],
                (FontTextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
}
