/*
 * Binds the beneficiary-wrap layout, whose root is itself the pager handed to ServiceTabsBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.priralor.android.design.widgets.ToggleableSwipeViewPager;

/**
 * Binding of fragment_beneficiary_wrap: slot 0 is the pager, which is the root.
 */
public class FragmentBeneficiaryWrapBindingImpl extends ServiceTabsBinding {

    public FragmentBeneficiaryWrapBindingImpl(DataBindingComponent component, View root) {
        // One slot, with no includes and no id map, so only the root is mapped.
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private FragmentBeneficiaryWrapBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The root must be a ToggleableSwipeViewPager, or this cast fails.
        super(component, root, 0, (ToggleableSwipeViewPager) bindings[0]);
        setRootTag(root);
        invalidateAll();
    }
}
