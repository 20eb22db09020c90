/*
 * Gives a settings row's icon, title, subtitle and verified-status views slots 1 to 4 and passes
 * them in slot order to SettingsRowBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_settings_list_item: slot 0 is the root, slots 1 to 4 the views in
 * sViewsWithIds.
 */
public class LayoutSettingsListItemBindingImpl extends SettingsRowBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.verified_status, 4);
    }

    public LayoutSettingsListItemBindingImpl(DataBindingComponent component, View root) {
        // 5 is four views plus the root. If a row layout lacks verified_status, slot 4 stays null,
        // and a null passes the cast.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private LayoutSettingsListItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Three FontTextView slots in a row: renumbering the map without updating these indices
        // shifts text into the wrong field without any error.
        super(component, root, 0, (ImageView) bindings[1], (FontTextView) bindings[2],
                (FontTextView) bindings[3], (FontTextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }
}
