/*
 * Collects sixteen header views plus the root into a seventeen-entry array and passes all of them,
 * root included, to DashboardHeaderBinding. The map lists views in layout order, but the
 * superclass takes its own order, so the argument list reads the slots out of sequence.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_header_dashboard: slot 0 is the root (headerLayout), slots 1 to 16 the views
 * in sViewsWithIds.
 */
public class LayoutHeaderDashboardBindingImpl extends DashboardHeaderBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profileImage, 1);
        sViewsWithIds.put(R.id.textview_welcome_text, 2);
        sViewsWithIds.put(R.id.balance_layout, 3);
        sViewsWithIds.put(R.id.balance, 4);
        sViewsWithIds.put(R.id.wallet_account_number, 5);
        sViewsWithIds.put(R.id.accountType, 6);
        sViewsWithIds.put(R.id.textview_account_type, 7);
        sViewsWithIds.put(R.id.accountStars, 8);
        sViewsWithIds.put(R.id.qr_code_button, 9);
        sViewsWithIds.put(R.id.wallet_toggle, 10);
        sViewsWithIds.put(R.id.escrow_blocked_layout, 11);
        sViewsWithIds.put(R.id.escrow_layout, 12);
        sViewsWithIds.put(R.id.escrow, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.blocked_layout, 15);
        sViewsWithIds.put(R.id.blocked, 16);
    }

    public LayoutHeaderDashboardBindingImpl(DataBindingComponent component, View root) {
        // 17 is the highest slot, 16, plus the root.
        this(component, root, mapBindings(component, root, 17, null, sViewsWithIds));
    }

    private LayoutHeaderDashboardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // bindings[0] is the root cast to LinearLayout, so the layout's root must be a
        // LinearLayout. Most arguments are FontTextView or LinearLayout, so a swapped index of the
        // same class passes every cast and silently binds the wrong view, for example slots 13 and
        // 16, the escrow and blocked amounts.
        super(component, root, 0, (LinearLayout) bindings[6], (RatingBar) bindings[8],
                (FontTextView) bindings[7], (FontTextView) bindings[5], (LinearLayout) bindings[3],
                (FontTextView) bindings[16], (LinearLayout) bindings[15],
                (FontTextView) bindings[13], (LinearLayout) bindings[12],
                (LinearLayout) bindings[0], (FontTextView) bindings[4], (LinearLayout) bindings[11],
                (ImageView) bindings[1], (FontTextView) bindings[9], (View) bindings[14],
                (FontTextView) bindings[10], (FontTextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
}
