/*
 * Maps activity_welcome's button, container and text views into slots 1 to 3 by id. It then casts
 * them into ViewBindingWithButtonText's constructor as a FontButton, a LinearLayout and a
 * FontTextView.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of activity_welcome: slot 0 is the root, slots 1 to 3 the views in sViewsWithIds.
 */
public class ActivityWelcomeBindingImpl extends ViewBindingWithButtonText {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the indices read in the private constructor. A view of another
        // type at a slot throws ClassCastException there.
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.text, 3);
    }

    public ActivityWelcomeBindingImpl(DataBindingComponent component, View root) {
        // 4 slots: the root at slot 0 plus 3 views.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ActivityWelcomeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FontButton) bindings[1], (LinearLayout) bindings[2], (FontTextView) bindings[3]);
        setRootTag(root);
        // Marks everything dirty so the first bind runs.
        invalidateAll();
    }
}
