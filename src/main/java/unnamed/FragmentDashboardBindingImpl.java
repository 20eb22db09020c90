/*
 * Finds eleven views of the dashboard layout by id and passes them, typed, to DashboardBinding. It
 * has no includes or variables, so construction is its only work.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Binding of fragment_dashboard: slot 0 is the root, slots 1 to 11 the views in sViewsWithIds.
 */
public class FragmentDashboardBindingImpl extends DashboardBinding {
    /**
     * Filled once by the static block and shared by every instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots are numbered from 1 because slot 0 is the root.
        sViewsWithIds.put(R.id.button_pay, 1);
        sViewsWithIds.put(R.id.button_send_money, 2);
        sViewsWithIds.put(R.id.button_services, 3);
        sViewsWithIds.put(R.id.closeAlert, 4);
        sViewsWithIds.put(R.id.container_empty_view, 5);
        sViewsWithIds.put(R.id.layout_buttons, 6);
        sViewsWithIds.put(R.id.listview_transactions, 7);
        sViewsWithIds.put(R.id.upgradeAccount, 8);
        sViewsWithIds.put(R.id.upgradeInfo, 9);
        sViewsWithIds.put(R.id.upgrade_notification_text, 10);
        sViewsWithIds.put(R.id.upgradeYourAccount, 11);
    }

    public FragmentDashboardBindingImpl(DataBindingComponent component, View root) {
        // The length 12 is the highest slot, 11, plus one.
        this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private FragmentDashboardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Order follows slot number. Slots 1 to 3 are Buttons, 4 is the closeAlert ImageView, 9 is
        // the upgradeInfo LinearLayout and 11 is upgradeYourAccount, a Button. Changing a view's
        // type in the layout breaks its cast.
        super(component, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3],
                (ImageView) bindings[4], (FrameLayout) bindings[5], (LinearLayout) bindings[6],
                (ListView) bindings[7], (CardView) bindings[8], (LinearLayout) bindings[9],
                (TextView) bindings[10], (Button) bindings[11]);
        // Links the root view back to this binding.
        setRootTag(root);
        invalidateAll();
    }
}
