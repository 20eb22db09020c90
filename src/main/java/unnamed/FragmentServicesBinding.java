/*
 * Exposes the services list's RecyclerView to the code that inflates the layout; the binding
 * itself sets no adapter, layout manager or data.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;

/**
 * Binding of fragment_services: the grid of service categories.
 */
public abstract class FragmentServicesBinding extends ViewDataBinding {
    public final RecyclerView listServices;

    public FragmentServicesBinding(DataBindingComponent component, View root, int localFieldCount, RecyclerView listServices) {
        super(component, root, localFieldCount);
        this.listServices = listServices;
    }

    public static FragmentServicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding class registered for this layout, so the concrete
        // implementation comes back typed as this base.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_services, parent, attachToParent);
    }
}
