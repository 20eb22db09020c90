/*
 * Maps the verify-account layout into six slots, two of which hold child bindings for the included
 * header and form. It has no variables or observed fields, so it drives those children:
 * invalidation marks both dirty, a binding pass runs both, and pending work in either counts as
 * pending here.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.priralor.android.R;

/**
 * Binding of layout fragment_new_registration_verify_account: slot 0 is the root, 1 the column
 * holding the includes, 2 and 3 the header's and form's bindings, 4 the scroll view, 5 the
 * toolbar.
 */
public class FragmentNewRegistrationVerifyAccountBindingImpl extends FragmentNewRegistrationVerifyAccountBinding {
    /**
     * The capacity, 6, equals the slot count.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both includes live under slot 1. Their names, slots and layout ids are parallel arrays
        // matched by index.
        sIncludes.setIncludes(1, new String[] {"include_registration_header", "layout_registration_verify_account_fields"},
                new int[] {2, 3}, new int[] {R.layout.include_registration_header, R.layout.layout_registration_verify_account_fields});
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public FragmentNewRegistrationVerifyAccountBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentNewRegistrationVerifyAccountBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are taken out of order to fit the parent constructor: 2, 4, 5, then 3.
        super(component, root, 0, (IncludeRegistrationHeaderBinding) bindings[2], (ObservableScrollView) bindings[4],
                (Toolbar) bindings[5], (LayoutRegistrationVerifyAccountFieldsBinding) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The header runs before the form.
        executeBindingsOn(header);
        executeBindingsOn(verifyForm);
    }

    @Override
    public void invalidateAll() {
        // This is also called from the constructor; by then the parent has already assigned header
        // and verifyForm.
        header.invalidateAll();
        verifyForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Short-circuits, so a pending header answers true without asking the form.
        return header.hasPendingBindings() || verifyForm.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
