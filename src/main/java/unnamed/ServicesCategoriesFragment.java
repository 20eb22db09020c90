/*
 * Shows the services and bills menu. onCreateView inflates the binding and starts loadServices,
 * whose success callback turns the server's categories into tiles, builds a ServicesAdapter with a
 * click router and calls setupRecycler. A tile click opens a screen through showFragment, or for
 * lifestyle opens an address through navigateTo, which tries a custom tab before openWebView. The
 * callback shares binding, adapter and itemSpacing with the lifecycle methods, so onCreate and
 * onCreateView must both run before the reply arrives. The server decides which tiles exist; this
 * code decides their order, titles and icons.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.Response;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.services.ServicesActivity;
import com.priralor.android.ui.services.quickteller.models.AllCategories;
import com.priralor.android.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

public final class ServicesCategoriesFragment extends BaseFragment {

    /**
     * Set in onCreateView; the load callback and setupRecycler read it.
     */
    public FragmentServicesBinding binding;
    /**
     * Null until a load succeeds, and replaced on every later success.
     */
    public ServicesAdapter adapter;
    /**
     * Pixel size of R.dimen.grid_spacing, read in onCreate.
     */
    public float itemSpacing;
    public HashMap viewCache;

    public ServicesCategoriesFragment() {
    }

    /**
     * Renders ServiceItem tiles into list_item_service rows and reports taps to at most one
     * listener.
     */
    public static final class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.BindingViewHolder> {
        public final Context context;
        public final List<ServiceItem> items;
        /**
         * May stay null, in which case taps are dropped.
         */
        public OnServiceClickListener listener;

        public static final class BindingViewHolder extends RecyclerView.ViewHolder {
            public ListItemServiceBinding binding;

            public BindingViewHolder(ListItemServiceBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // Pending bindings run once at creation, so the row's views are ready before the
                // first bind.
                binding.executePendingBindings();
            }

            public final ListItemServiceBinding getBinding() {
                return this.binding;
            }
        }

        /**
         * Tile model: a display title, which also acts as the click key, and a drawable id.
         */
        public static final class ServiceItem {
            public final String title;
            public final int iconRes;

            public ServiceItem(String title, int iconRes) {
                this.title = title;
                this.iconRes = iconRes;
            }

            public final int getIconRes() {
                return this.iconRes;
            }

            public final String getTitle() {
                return this.title;
            }
        }

        public ServicesAdapter(Context context, List<ServiceItem> items) {
            super();
            this.context = context;
            this.items = items;
        }

        public final void setListener(OnServiceClickListener listener){
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(final BindingViewHolder holder, int position) {
            // Reads the caller's list by position; the adapter keeps that list itself rather than
            // a copy.
            final ServiceItem item = this.items.get(position);
            Glide.with(context).load(item.getIconRes()).into(holder.getBinding().imageviewService);
            TextView textViewServiceName = holder.getBinding().textviewServiceName;
            textViewServiceName.setText(item.getTitle());
            // Each bind sets a fresh listener, replacing the one a recycled row had before.
            holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if(listener != null) {
                        // The position is read at tap time, so it follows moves since binding; it
                        // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                        listener.onItemClick(item, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView attaches the row itself.
            ViewDataBinding inflatedBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_service, parent, false);
            ListItemServiceBinding itemBinding = (ListItemServiceBinding) inflatedBinding;
            return new BindingViewHolder(itemBinding);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Receives the tapped tile and its adapter position.
     */
    public interface OnServiceClickListener {
        void onItemClick(ServicesAdapter.ServiceItem item, int position);
    }

    public final void loadServices() {
        // Filled only inside onSuccess, and each check below adds at most one tile. Example: a
        // reply naming Internet, TV and Electricity gives Subscription, Internet, Electricity,
        // then Other bills.
        final List services = new ArrayList();
        KpayApi api = kpayApi;
        // The double cast through the raw retrofit2.Callback lets the app's Callback, typed on a
        // wildcard list, be passed to enqueue. The fragment's context and progressIndicator go to
        // that Callback.
        api.getAllCategories().enqueue((retrofit2.Callback<Response<List<AllCategories>>>) (retrofit2.Callback) new Callback<List<? extends AllCategories>>(this.getContext(), this.progressIndicator) {
            @Override
            public void onSuccess(List<? extends AllCategories> data) {
                // A reply can arrive after the fragment has left its activity or lost its view.
                // getString would then throw and the binding would be stale, so the reply is
                // dropped.
                if (!ServicesCategoriesFragment.this.isAdded() || ServicesCategoriesFragment.this.getView() == null) {
                    return;
                }
                boolean hasAirtime = false;
                for (AllCategories category : data) {
                    // Compared with the localized airtime string, so the tile appears only when
                    // the server's name equals the app's text in the current language.
                    if (Intrinsics.areEqual(category.name, ServicesCategoriesFragment.this.getString(R.string.list_item_airtime))) {
                        hasAirtime = true;
                        // The first category named like the airtime label adds one airtime tile;
                        // duplicates in the response never add a second.
                        break;
                    }
                }
                if(hasAirtime) {
                    List airtimeService = services;
                    String airtimeTitle = ServicesCategoriesFragment.this.getString(R.string.list_item_airtime);
                    airtimeService.add(new ServicesAdapter.ServiceItem(airtimeTitle, R.drawable.bg_service_airtime));
                }

                boolean hasTv = false;
                for (AllCategories category : data) {
                    // TV is matched on the category name, while mobile data below is matched on
                    // the slug, so a renamed category hides its tile.
                    if (Intrinsics.areEqual(category.name, "TV")) {
                        hasTv = true;
                        break;
                    }
                }
                if(hasTv) {
                    List subscriptions = services;
                    // A TV category gives a tile titled with the subscription string, which the
                    // click router maps back to tv.
                    String subscriptionTitle = ServicesCategoriesFragment.this.getString(R.string.list_item_subscription);
                    subscriptions.add(new ServicesAdapter.ServiceItem(subscriptionTitle, R.drawable.bg_service_subscription));
                }

                boolean hasInternet = false;
                for (AllCategories category : data) {
                    // Intrinsics.areEqual is an exact, case-sensitive match and treats a null name
                    // as no match.
                    if (Intrinsics.areEqual(category.name, "Internet")) {
                        hasInternet = true;
                        break;
                    }
                }
                if(hasInternet) {
                    List internetServices = services;
                    String internetTitle = ServicesCategoriesFragment.this.getString(R.string.list_item_internet);
                    internetServices.add(new ServicesAdapter.ServiceItem(internetTitle, R.drawable.bg_service_internet));
                }

                boolean hasMobileData = false;
                for (AllCategories category : data) {
                    if (Intrinsics.areEqual(category.slug, "mobile-data")) {
                        hasMobileData = true;
                        break;
                    }
                }
                if(hasMobileData) {
                    List mobileDataServices = services;
                    String mobileDataTitle = ServicesCategoriesFragment.this.getString(R.string.list_item_mobile_data);
                    mobileDataServices.add(new ServicesAdapter.ServiceItem(mobileDataTitle, R.drawable.bg_service_mobile_data));
                }

                boolean hasElectricity = false;
                for (AllCategories category : data) {
                    if (Intrinsics.areEqual(category.name, "Electricity")) {
                        hasElectricity = true;
                        break;
                    }
                }
                if(hasElectricity) {
                    List electricityServices = services;
                    String electricityTitle = ServicesCategoriesFragment.this.getString(R.string.electricity_billers);
                    // Electricity reuses the mobile data background; the tile is told apart only
                    // by its title.
                    electricityServices.add(new ServicesAdapter.ServiceItem(electricityTitle, R.drawable.bg_service_mobile_data));
                }

                boolean hasEPin = false;
                for (AllCategories category : data) {
                    if (Intrinsics.areEqual(category.name, "E-PIN")) {
                        hasEPin = true;
                        break;
                    }
                }
                if(hasEPin) {
                    List ePinServices = services;
                    String ePinTitle = ServicesCategoriesFragment.this.getString(R.string.e_pin_services);
                    // E-PIN shares the subscription background with the TV and lifestyle tiles.
                    ePinServices.add(new ServicesAdapter.ServiceItem(ePinTitle, R.drawable.bg_service_subscription));
                }

                boolean hasLifestyle = false;
                for (AllCategories category : data) {
                    // Matched against the localized lifestyle string, in the same way as airtime.
                    if (Intrinsics.areEqual(category.name, ServicesCategoriesFragment.this.getString(R.string.list_item_lifestyle))) {
                        hasLifestyle = true;
                        break;
                    }
                }
                if(hasLifestyle) {
                    services.add(new ServicesAdapter.ServiceItem(ServicesCategoriesFragment.this.getString(R.string.list_item_lifestyle), R.drawable.bg_service_subscription));
                }

                // Other bills is always added last, so the list is never empty even when the
                // response holds no known category; tile order follows the check order above, not
                // the response order.
                List otherServices = services;
                String otherBillsTitle = ServicesCategoriesFragment.this.getString(R.string.other_bills);
                otherServices.add(new ServicesAdapter.ServiceItem(otherBillsTitle, R.drawable.bg_service_mobile_data));
                ServicesCategoriesFragment fragment = ServicesCategoriesFragment.this;
                Context context = ServicesCategoriesFragment.this.getContext();
                List serviceList = services;
                // The adapter is rebuilt on every successful load, replacing any earlier one
                // before the recycler is set up again.
                fragment.adapter = new ServicesAdapter(context, serviceList);
                // Read back from the field, so the listener goes onto the adapter just stored
                // there.
                ServicesCategoriesFragment.ServicesAdapter adapter = ServicesCategoriesFragment.this.adapter;

                // Clicks are routed by comparing the tile title with string resources, so each
                // title here must match the string used when the tile was built.
                adapter.setListener(new OnServiceClickListener() {
                    @Override
                    public void onItemClick(ServicesCategoriesFragment.ServicesAdapter.ServiceItem item, int position) {
                        String title = item.getTitle();
                        // Each branch re-reads the string resource at tap time. If two resources
                        // had the same text, the earlier branch would win.
                        if(Intrinsics.areEqual(title, ServicesCategoriesFragment.this.getString(R.string.list_item_airtime))) {
                            ServicesCategoriesFragment.this.showFragment(ServicesActivity.ServiceTabsFragment.newInstance("airtime"));
                        } else if (!Intrinsics.areEqual(title, ServicesCategoriesFragment.this.getString(R.string.list_item_subscription))) {
                            if(Intrinsics.areEqual(title, ServicesCategoriesFragment.this.getString(R.string.list_item_internet))) {
                                // Internet opens a ServicesFragment instead of a tab screen.
                                ServicesCategoriesFragment.this.showFragment(new ServicesFragment());
                            } else if(Intrinsics.areEqual(title, ServicesCategoriesFragment.this.getString(R.string.list_item_lifestyle))) {
                                ServicesCategoriesFragment fragment = ServicesCategoriesFragment.this;
                                Uri lifestyleUri = Uri.parse("https://shop.example/lifestyle-services");
                                // Lifestyle leaves the app's own screens and opens a fixed address
                                // through navigateTo.
                                fragment.navigateTo(lifestyleUri);
                            } else if(Intrinsics.areEqual(title, ServicesCategoriesFragment.this.getString(R.string.list_item_mobile_data))) {
                                ServicesCategoriesFragment.this.showFragment(ServicesActivity.ServiceTabsFragment.newInstance("mobile_data"));
                            } else if(Intrinsics.areEqual(title, ServicesCategoriesFragment.this.getString(R.string.other_bills))) {
                                // Reached by the other bills tile, which every successful load
                                // adds.
                                ServicesCategoriesFragment.this.showFragment(ServicesActivity.ServiceTabsFragment.newInstance("quickteller"));
                            } else if(Intrinsics.areEqual(title, ServicesCategoriesFragment.this.getString(R.string.electricity_billers))) {
                                ServicesCategoriesFragment.this.showFragment(ServicesActivity.ServiceTabsFragment.newInstance("electricity_billers"));
                            } else if(Intrinsics.areEqual(title, ServicesCategoriesFragment.this.getString(R.string.e_pin_services))) {
                                // A title that matches none of the strings falls through and
                                // nothing happens.
                                ServicesCategoriesFragment.this.showFragment(ServicesActivity.ServiceTabsFragment.newInstance("e_pin_services"));
                            }
                        } else {
                            // A tile titled with the subscription string opens the tv services
                            // screen.
                            ServicesCategoriesFragment.this.showFragment(ServicesActivity.ServiceTabsFragment.newInstance("tv"));
                        }
                    }
                });
                // The adapter exists by now, so setupRecycler can hand it to the list.
                ServicesCategoriesFragment.this.setupRecycler();
                // The size is read and discarded; it has no effect.
                services.size();
            }

            // A failed load leaves the list unset, and no recycler setup runs.
            @Override
            public void onFailure(Response<JsonObject> error) {
            }
        });
    }

    /**
     * Styles the tab with the app's primary colours and slide animations, then launches it through
     * BrowserLauncher.
     */
    public final void navigateTo(Uri uri) {
        // Custom tabs are tried only on API 16 and up; older devices go straight to the in-app web
        // view.
        if(Build.VERSION.SDK_INT >= 16) {
            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            // getContext returns null once the fragment is detached, so navigateTo must run while
            // the fragment is attached.
            Context context = this.getContext();
            intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
            context = this.getContext();
            intentBuilder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context = this.getContext();
            // Uses the same animation resources as showFragment's transitions.
            intentBuilder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_from_left);
            context = this.getContext();
            intentBuilder.setExitAnimations(context, R.anim.enter_from_left, R.anim.exit_from_right);
            CustomTabsIntent customTabsIntent = intentBuilder.build();
            // If no browser can show the custom tab, the fallback opens the same address in the
            // in-app web view.
            BrowserLauncher.launch(this.getActivity(), customTabsIntent, uri, new BrowserLauncher.OnFallbackListener() {
                @Override
                public final void onFallback(Activity activity, Uri uri) {
                    ServicesCategoriesFragment fragment = ServicesCategoriesFragment.this;
                    fragment.openWebView(uri);
                }
            });
        } else {
            this.openWebView(uri);
        }
    }

    public final void setupActionBar() {
        // The cast assumes the host activity extends BaseActivity; any other host throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity)this.getActivity();

        ActionBar actionBar = activity.getSupportActionBar();
        // Null when the activity has no support action bar, and then no title is set.
        if(actionBar != null) {
            actionBar.setTitle(this.getStringResource(R.string.title_services));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Needs binding from onCreateView and adapter from a successful load; the spacing decoration
     * is added on each call, so repeated loads stack decorations.
     */
    public final void setupRecycler() {
        // Both the adapter and the layout manager must be set for any rows to show.
        RecyclerView listServices = this.binding.listServices;
        listServices.setAdapter(adapter);

        listServices = this.binding.listServices;
        listServices.setLayoutManager(new LinearLayoutManager(this.getContext()));

        // The int cast drops the fraction, so 12.5 px becomes 12.
        this.binding.listServices.addItemDecoration(new GridSpacingItemDecoration(1, (int)itemSpacing, true));
    }

    public final void openWebView(Uri uri) {
        Context context = this.getContext();
        String url = uri.toString();
        // The web view title is always the lifestyle label, whatever address is opened; the result
        // comes back under request code 114.
        this.startActivityForResult(WebViewActivity.createIntent(context, url, this.getString(R.string.list_item_lifestyle)), 114);
    }

    /**
     * Swaps the fragment in R.id.container, with slide animations in both directions.
     */
    public final void showFragment(Fragment fragment) {
        // A null fragment is ignored, so a screen factory returning null leaves the current screen
        // in place.
        if(fragment != null) {
            this.replaceFragment(R.id.container, fragment, R.anim.enter_from_right, R.anim.exit_from_left, R.anim.enter_from_left, R.anim.exit_from_right, true);
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read in onCreate so the spacing is ready before any load finishes and sets up the
        // recycler.
        this.itemSpacing = this.getResources().getDimension(R.dimen.grid_spacing);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root.
        this.binding = FragmentServicesBinding.inflate(inflater, container, false);
        // The load starts as soon as the binding exists, since the success callback uses it to set
        // up the list.
        this.loadServices();
        ViewDataBinding rootBinding = this.binding;
        return rootBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so coming back from another screen counts again.
        this.trackScreen("Services and Bills");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied each time the view is created, not just once in onCreate.
        this.setupActionBar();
    }

    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so the cache does not outlive the destroyed view.
        this.clearViewCache();
    }
}
