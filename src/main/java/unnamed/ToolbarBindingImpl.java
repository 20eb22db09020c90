/*
 * Maps the inflated toolbar layout into binding slots and hands the two views to ToolbarBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;

/**
 * Binding of layout toolbar: slot 0 is the app bar (the root), slot 1 the toolbar.
 */
public class ToolbarBindingImpl extends ToolbarBinding {
    /**
     * Only the toolbar has an id entry; the root reaches slot 0 as the layout root, so it needs
     * none.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public ToolbarBindingImpl(DataBindingComponent component, View root) {
        // 2 is the slot count: one for the root and one for the toolbar.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (AppBarLayout) bindings[0], (Toolbar) bindings[1]);
        setRootTag(root);
        // Marks all bindings dirty so the first pending binding pass applies them.
        invalidateAll();
    }
}
