/*
 * Screen listing internet products. When the view is created it asks the API for products in the
 * internet category, and on success inflates one button per product into the services container.
 * Each button opens a ServiceTabsFragment for that product's slug, id and sku, replacing the
 * current fragment with slide animations. Failures go to the base class's handleError, and the
 * action bar is given a title and an Up arrow.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Response;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.services.ServicesActivity;

import java.util.List;

public class ServicesFragment extends BaseFragment {
    /**
     * Holds the product list from the latest successful response.
     */
    public List<Product> services;
    public FragmentInternetSubscriptionBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInternetSubscriptionBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Internet Services Screen");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Buttons are appended without clearing the container; each new view gets a fresh, empty
        // binding from onCreateView.
        kpayApi.getNebulaProduct("internet").enqueue(new Callback<NebulaProductResponse>(getContext(), progressIndicator) {
            @Override
            public void onSuccess(NebulaProductResponse data) {
                final LayoutInflater mInflater = LayoutInflater.from(ServicesFragment.this.getContext());

                services = data.getProducts();

                for (Product service : data.getProducts()) {
                    // Passing the container with attachToRoot false gives the row the container's
                    // layout params, while addView below does the actual attaching.
                    final ItemProductBinding productLayout = ItemProductBinding.inflate(mInflater, binding.servicesContainer, false);

                    productLayout.productButton.setText(service.getName());
                    // The lambda captures this iteration's service, so each button opens its own
                    // product.
                    productLayout.productButton.setOnClickListener((view) -> openServiceDetail(service.getSlug(), service.getProductId(), service.getSku()));

                    binding.servicesContainer.addView(productLayout.getRoot());
                }
            }

            @Override
            public void onFailure(Response<JsonObject> errorResponse) {
                handleError(errorResponse);
            }
        });

        setupActionBar();
    }

    public final void openServiceDetail(String slug, int productId, String sku) {
        ServicesActivity.ServiceTabsFragment serviceTabsFragment =
                ServicesActivity.ServiceTabsFragment.newInstanceWithProduct(slug, productId, sku);

        // A null fragment from newInstanceWithProduct leaves the screen unchanged.
        if (serviceTabsFragment == null) {
            return;
        }

        // Two animation resources are for the forward slide and two for the reverse.
        replaceFragment(R.id.container, serviceTabsFragment, R.anim.enter_from_right,
                R.anim.exit_from_left, R.anim.enter_from_left, R.anim.exit_from_right, true);
    }

    public final void setupActionBar() {
        BaseActivity activity = (BaseActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        // With no support action bar, the title and Up arrow are not set.
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.title_internet_services));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
