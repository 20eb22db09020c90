/*
 * Maps the profile-details layout into two slots, the second a child binding for the included
 * profile content. All binding work is forwarded to that child, since this layout has no variables
 * or observed fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.priralor.android.R;

/**
 * Binding of layout fragment_profile_details: slot 0 is the scroll view (the root), slot 1 the
 * included content's binding.
 */
public class FragmentProfileDetailsBindingImpl extends FragmentProfileDetailsBinding {
    public static final IncludedLayouts sIncludes = new IncludedLayouts(2);

    static {
        // The include sits directly under the root at slot 0, and its binding goes in slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_content_profile"}, new int[] {1}, new int[] {R.layout.layout_content_profile});
    }

    public FragmentProfileDetailsBindingImpl(DataBindingComponent component, View root) {
        // There is no id map, so only the root and the include are mapped.
        this(component, root, mapBindings(component, root, 2, sIncludes, null));
    }

    private FragmentProfileDetailsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (LayoutContentProfileBinding) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(content);
    }

    @Override
    public void invalidateAll() {
        // Marks the child dirty, then requests this binding's pass, which reaches the child
        // through executeBindings.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
