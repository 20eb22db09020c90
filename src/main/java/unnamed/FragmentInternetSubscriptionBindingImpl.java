/*
 * Finds the products column of the internet-subscription layout by id and passes it to the parent
 * binding; nothing else is bound.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priralor.android.R;

/**
 * Binding of layout fragment_internet_subscription: slot 0 is the scroll view (the root), slot 1
 * the products column.
 */
public class FragmentInternetSubscriptionBindingImpl extends FragmentInternetSubscriptionBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_list, 1);
    }

    public FragmentInternetSubscriptionBindingImpl(DataBindingComponent component, View root) {
        // The length 2 covers the root at 0 and layout_list at 1.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentInternetSubscriptionBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // layout_list must be a LinearLayout, or this cast fails.
        super(component, root, 0, (LinearLayout) bindings[1]);
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }
}
