/*
 * Maps the new OTP layout into three slots and gives OtpLayoutBinding the included content binding
 * and the toolbar. Since it has no variables, its binding pass, invalidation and pending check all
 * go to the content binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;

/**
 * Binding of layout fragment_otp_new: slot 0 is the root, 1 the included form's binding, 2 the
 * toolbar.
 */
public class FragmentOtpNewBindingImpl extends OtpLayoutBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits directly under the root at slot 0, and its binding goes in slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_content_otp_fragment"}, new int[] {1},
                new int[] {R.layout.layout_content_otp_fragment});
        // The toolbar's id is otp_toolbar, not toolbar.
        sViewsWithIds.put(R.id.otp_toolbar, 2);
    }

    public FragmentOtpNewBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentOtpNewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 holds a binding object, not a view.
        super(component, root, 0, (LayoutContentOtpFragmentBinding) bindings[1], (Toolbar) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(content);
    }

    @Override
    public void invalidateAll() {
        content.invalidateAll();
        // Marking content dirty alone does not run it; this binding's own pass calls
        // executeBindingsOn.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists only when the content binding has some.
        return content.hasPendingBindings();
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
