package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Binding of layout include_registration_header: slot 0 is the root, slots 1 to 4 the banner,
 * icon, message and title.
 */
public class IncludeRegistrationHeaderBindingImpl extends IncludeRegistrationHeaderBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.registration_step_background, 1);
        sViewsWithIds.put(R.id.registration_step_icon, 2);
        sViewsWithIds.put(R.id.registration_step_message, 3);
        sViewsWithIds.put(R.id.registration_step_title, 4);
    }

    public IncludeRegistrationHeaderBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private IncludeRegistrationHeaderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }
}
