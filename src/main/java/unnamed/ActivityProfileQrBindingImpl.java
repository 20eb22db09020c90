/*
 * Maps activity_profile_qr's views into an array by id, then casts each slot into
 * ActivityProfileQrBinding's fields. The slot numbers in sViewsWithIds must line up with the
 * indices read in the private constructor.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.priralor.android.R;

/**
 * Binding of activity_profile_qr: slot 0 is the root, slots 1 to 8 the views in sViewsWithIds.
 */
public class ActivityProfileQrBindingImpl extends ActivityProfileQrBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 8 in order. The constructor reads slot n into the nth view
        // argument, so the two lists must change together.
        sViewsWithIds.put(R.id.imageview_user_avatar, 1);
        sViewsWithIds.put(R.id.progress_loading, 2);
        sViewsWithIds.put(R.id.qr_image_layout, 3);
        sViewsWithIds.put(R.id.layout_profile_qr, 4);
        sViewsWithIds.put(R.id.imageview_qr_code, 5);
        sViewsWithIds.put(R.id.button_share_qr, 6);
        sViewsWithIds.put(R.id.image_share_icon, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }

    public ActivityProfileQrBindingImpl(DataBindingComponent component, View root) {
        // 9 slots: the root at slot 0 plus 8 views.
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private ActivityProfileQrBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A mismatch between a slot's view and its cast, such as a non-CardView at slot 3, throws
        // ClassCastException here.
        super(component, root, 0, (ImageView) bindings[1], (ProgressBar) bindings[2], (CardView) bindings[3],
                (LinearLayout) bindings[4], (ImageView) bindings[5], (FrameLayout) bindings[6],
                (ImageView) bindings[7], (Toolbar) bindings[8]);
        setRootTag(root);
        // Marks everything dirty so the first bind runs.
        invalidateAll();
    }
}
