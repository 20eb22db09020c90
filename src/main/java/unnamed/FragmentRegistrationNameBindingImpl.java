/*
 * Fills the name screen's binding: mapBindings inflates the included step-one layout as a
 * RegistrationBindingBase in slot 2 and finds the toolbar in slot 3. Binding, invalidation and
 * pending checks all pass through to that included binding, since the outer layout binds nothing
 * itself.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;

/**
 * Binding of layout fragment_registration_name: slot 0 is the root, 1 the column holding the
 * include, 2 the name form's binding, 3 the toolbar.
 */
public class FragmentRegistrationNameBindingImpl extends FragmentRegistrationNameBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1, the column, holds one include whose binding goes to slot 2; the three arrays
        // line up by index.
        sIncludes.setIncludes(1, new String[] {"layout_content_new_registration_step_one"}, new int[] {2},
                new int[] {R.layout.layout_content_new_registration_step_one});
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public FragmentRegistrationNameBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRegistrationNameBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (RegistrationBindingBase) bindings[2], (Toolbar) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(content);
    }

    @Override
    public void invalidateAll() {
        // Invalidating content first gives the rebind requested next something to run in
        // executeBindings.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return content.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables are declared on this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
