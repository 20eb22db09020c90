/*
 * Typed binding for the tab screen layout that exposes its ToggleableSwipeViewPager. It is
 * abstract, so inflate returns whichever concrete binding DataBindingUtil creates for this layout
 * id.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.design.widgets.ToggleableSwipeViewPager;

/**
 * Binding of fragment_beneficiary_wrap: the pager behind a service's tabs.
 */
public abstract class ServiceTabsBinding extends PlainBinding {
    public final ToggleableSwipeViewPager viewPager;

    public ServiceTabsBinding(DataBindingComponent component, View root, int localFieldCount, ToggleableSwipeViewPager viewPager) {
        super(component, root, localFieldCount);
        this.viewPager = viewPager;
    }

    public static ServiceTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding class from the layout id. With attachToParent false,
        // the caller adds the root itself, as fragments do.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_beneficiary_wrap, parent, attachToParent);
    }
}
