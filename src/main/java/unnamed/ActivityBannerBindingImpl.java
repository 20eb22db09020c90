/*
 * Turns the inflated activity_banner view tree into ActivityBannerBinding's fields. It maps each
 * view id to a slot in an array, then casts each slot into the matching constructor argument.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.priralor.android.R;

/**
 * Binding of activity_banner: slot 0 is the root, slots 1 to 6 the views in sViewsWithIds.
 */
public class ActivityBannerBindingImpl extends ActivityBannerBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id's slot number must match the index read in the private constructor. A swap would
        // cast the wrong view and throw ClassCastException.
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.login, 3);
        sViewsWithIds.put(R.id.view_overlay, 4);
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.signup, 6);
    }

    public ActivityBannerBindingImpl(DataBindingComponent component, View root) {
        // 7 slots: slot 0 for the root plus the 6 mapped views.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private ActivityBannerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (DotsPageIndicator) bindings[2], (Button) bindings[3],
                (View) bindings[4], (ViewPager) bindings[5], (Button) bindings[6]);
        setRootTag(root);
        // Marks everything dirty so the first bind runs.
        invalidateAll();
    }
}
