/*
 * Lists mobile data products fetched from the API and opens PurchaseMobileDataFragment for the one
 * chosen, passing its name, id and SKU in the arguments. onViewCreated titles the action bar,
 * prepares the RecyclerView and enqueues the fetch; a successful response builds the
 * ProductAdapter, whose click listener leads to openPurchaseScreen, while an empty list or a
 * failure shows an error dialog. A selected beneficiary is matched to a product by name and opens
 * the same screen with a phone number added. Views are looked up once by id and cached until
 * onDestroyView.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.response.Beneficiary;
import com.priralor.android.ui.services.ServicesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.app.Fragment;

public final class MobileDataProductsFragment extends BaseFragment implements ServicesActivity.BeneficiarySelectionListener {
    /**
     * Screen name reported through trackScreen on every resume.
     */
    public final String title = "Buy Mobile Data";
    /**
     * Maps a view id to the View found for it; created on first lookup and emptied when the view
     * is destroyed.
     */
    public HashMap viewCache;
    /**
     * Null until the first successful fetch; reading it through getAdapter or
     * onBeneficiarySelected before then throws UninitializedPropertyAccessException.
     */
    public ProductAdapter adapter;

    public final ProductAdapter getAdapter() {
        ProductAdapter productAdapter = this.adapter;
        if (productAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return productAdapter;
    }

    public final void openPurchaseScreen(Product product) {
        Fragment frag = new PurchaseMobileDataFragment();
        Bundle args = new Bundle();
        args.putString("PRODUCT_NAME", product.getName());
        // The numeric product id is passed as text, e.g. 42 becomes "42".
        args.putString("PRODUCT_ID", String.valueOf(product.getProductId()));
        args.putString("SKU", product.getSku());
        frag.setArguments(args);
        replaceFragment(R.id.container, frag, R.anim.enter_from_right, R.anim.exit_from_left, R.anim.enter_from_left, R.anim.exit_from_right, true);
    }

    /**
     * Same arguments as openPurchaseScreen plus the phone under "phone_number".
     */
    public final void openPhonePurchase(Product product, String phone) {
        Fragment frag = new PurchaseMobileDataFragment();
        Bundle args = new Bundle();
        args.putString("PRODUCT_NAME", product.getName());
        args.putString("PRODUCT_ID", String.valueOf(product.getProductId()));
        args.putString("SKU", product.getSku());
        args.putString("phone_number", phone);
        frag.setArguments(args);
        replaceFragment(R.id.container, frag, R.anim.enter_from_right, R.anim.exit_from_left, R.anim.enter_from_left, R.anim.exit_from_right, true);
    }

    public final void setAdapter(ProductAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "<set-?>");
        this.adapter = adapter;
    }

    @Override
    public void onBeneficiarySelected(Beneficiary beneficiary) {
        ProductAdapter productAdapter = this.adapter;
        if (productAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        Iterable iterable = productAdapter.getProducts();
        ArrayList matches = new ArrayList();
        for (Object element : iterable) {
            // Keeps every product whose name equals the beneficiary name; with a null beneficiary
            // it compares names against null.
            if (Intrinsics.areEqual(((Product) element).getName(), beneficiary != null ? beneficiary.getBeneficiaryName() : null)) {
                matches.add(element);
            }
        }
        // Takes the first match in adapter order; when nothing matches, get(0) throws
        // IndexOutOfBoundsException before the null check below runs.
        Product product = (Product) matches.get(0);
        if (beneficiary == null) {
            Intrinsics.throwNpe();
        }
        String beneficiaryValue = beneficiary.getBeneficiaryValue();
        Intrinsics.checkExpressionValueIsNotNull(beneficiaryValue, "beneficiary!!.beneficiaryValue");
        openPhonePurchase(product, beneficiaryValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false, so the layout is returned unattached and the fragment framework
        // adds it to the container.
        return inflater.inflate(R.layout.layout_mobile_data_list_products, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen(this.title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity baseActivity = getBaseActivity();
        Intrinsics.checkExpressionValueIsNotNull(baseActivity, "baseActivity()");
        ActionBar supportActionBar = baseActivity.getSupportActionBar();
        // A host activity without a support action bar throws here, before the list and fetch are
        // set up.
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(supportActionBar, "baseActivity().supportActionBar!!");
        supportActionBar.setTitle(getStringResource(R.string.tool_bar_title_buy_mobile_data));
        ((RecyclerView) findCachedView(R.id.showDataProducts)).setHasFixedSize(true);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.showDataProducts);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "showDataProducts");
        // Vertical linear layout; the adapter arrives only after the fetch succeeds.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final ProgressIndicator loader = Indicator.createDialog(getContext(), false);
        KpayApi kpayApi = this.kpayApi;
        Intrinsics.checkExpressionValueIsNotNull(kpayApi, "kpayApi");
        kpayApi.getMobileDataProducts().enqueue(new Callback<MobileDataCategory>(getContext(), loader) {
            @Override
            public void onSuccess(MobileDataCategory data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                MobileDataProductsFragment mobileDataProductsFragment = MobileDataProductsFragment.this;
                List<Product> products = data.products;
                Intrinsics.checkExpressionValueIsNotNull(products, "data.products");
                // Each success replaces the adapter field, so onBeneficiarySelected searches the
                // most recently fetched products.
                mobileDataProductsFragment.setAdapter(new ProductAdapter(products, new ProductAdapter.Listener() {
                    @Override
                    public void onProductClick(Product product) {
                        Intrinsics.checkParameterIsNotNull(product, "product");
                        MobileDataProductsFragment.this.openPurchaseScreen(product);
                    }
                }));
                // findCachedView returns null once the fragment has no view, so a late response
                // stops here with the adapter stored but not attached.
                RecyclerView recyclerView = (RecyclerView) MobileDataProductsFragment.this.findCachedView(R.id.showDataProducts);
                if (recyclerView == null) {
                    return;
                }
                recyclerView.setAdapter(MobileDataProductsFragment.this.getAdapter());
                // An empty product list is still attached, then a generic error dialog is shown.
                if (data.products.isEmpty()) {
                    // No activity means the fragment is detached, so no dialog is shown.
                    if (MobileDataProductsFragment.this.getActivity() == null) {
                        return;
                    }
                    ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
                    builder.setTitle(MobileDataProductsFragment.this.getString(R.string.error_title_general));
                    builder.setMessage(MobileDataProductsFragment.this.getString(R.string.error_message_general));
                    builder.build().show(MobileDataProductsFragment.this.getChildFragmentManager());
                }
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                Intrinsics.checkParameterIsNotNull(error, "error");
                if (MobileDataProductsFragment.this.getActivity() == null) {
                    return;
                }
                ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
                builder.setTitle(MobileDataProductsFragment.this.getString(R.string.error_title_general));
                // Unlike the empty-list case, the dialog body is the error's own message.
                builder.setMessage(error.getMessage());
                builder.build().show(MobileDataProductsFragment.this.getChildFragmentManager());
            }
        });
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            HashMap hashMap = this.viewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }
    }

    /**
     * Looks the id up in the cache first and falls back to getView().findViewById, storing
     * whatever it finds; a null result is stored too and searched again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // Nothing is cached while the fragment has no view, so a later call after the view
                // exists still finds it.
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps the cache from handing back views of the old
        // hierarchy when a new one is created.
        clearViewCache();
    }
}
