/*
 * Exposes the child binding of the included profile content; the subclass maps it and drives its
 * binding passes.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of fragment_profile_details: the profile content (photo and rows) in a scroll view.
 */
public abstract class FragmentProfileDetailsBinding extends ViewDataBinding {
    /**
     * A binding, not a view; its views are reached through it.
     */
    public final LayoutContentProfileBinding content;

    public FragmentProfileDetailsBinding(DataBindingComponent component, View root, int localFieldCount, LayoutContentProfileBinding content) {
        super(component, root, localFieldCount);
        this.content = content;
    }
}
