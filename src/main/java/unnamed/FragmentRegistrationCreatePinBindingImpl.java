/*
 * Binds the create-PIN registration screen, whose form lives in an included layout. mapBindings
 * uses sIncludes to inflate that layout's own binding into slot 2 beneath the column in slot 1,
 * and puts the header, scroll view and toolbar into slots 3 to 5. Binding work, invalidation and
 * pending state all pass through to the included form.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.priralor.android.R;

/**
 * Binding of layout fragment_registration_create_pin: slot 0 is the root, 1 the column holding
 * the include, 2 the PIN form's binding, 3 the header band, 4 the scroll view, 5 the toolbar.
 */
public class FragmentRegistrationCreatePinBindingImpl extends CreatePinBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // One include under slot 1: its layout name, target slot 2 and layout resource sit at the
        // same index of the three arrays.
        sIncludes.setIncludes(1, new String[] {"layout_content_new_registration_create_pin"}, new int[] {2},
                new int[] {R.layout.layout_content_new_registration_create_pin});
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public FragmentRegistrationCreatePinBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentRegistrationCreatePinBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[3], (LayoutContentNewRegistrationCreatePinBinding) bindings[2],
                (ObservableScrollView) bindings[4], (Toolbar) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Runs only the included binding's pending work; the outer layout has no expressions of
        // its own.
        executeBindingsOn(pinForm);
    }

    @Override
    public void invalidateAll() {
        // The included binding is invalidated first, so the requested rebind has pending work to
        // execute.
        pinForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return pinForm.hasPendingBindings();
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
