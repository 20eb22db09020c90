/*
 * Exposes the products column of the internet-subscription layout and inflates that layout into
 * its concrete binding through DataBindingUtil.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.priralor.android.R;

/**
 * Binding of fragment_internet_subscription: the column the internet products' buttons are added
 * to.
 */
public abstract class FragmentInternetSubscriptionBinding extends PlainBinding {
    /**
     * Comes from slot 1 of the implementation.
     */
    public final LinearLayout servicesContainer;

    public FragmentInternetSubscriptionBinding(DataBindingComponent component, View root, int localFieldCount, LinearLayout servicesContainer) {
        super(component, root, localFieldCount);
        this.servicesContainer = servicesContainer;
    }

    /**
     * The returned type is chosen from R.layout.fragment_internet_subscription; attachToParent
     * decides whether the root is added to parent.
     */
    public static FragmentInternetSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_internet_subscription, parent, attachToParent);
    }
}
