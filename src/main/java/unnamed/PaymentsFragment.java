/*
 * Fragment that lists active subscriptions in pages of 10, lets the user pay or cancel one after a
 * confirmation dialog, and supports pull-to-refresh and loading more on scroll. bindViews wires
 * the views, adapter and listeners, and starts the first load when the adapter is empty.
 * loadSubscriptions calls the API and, on success, passes the results to showSubscriptions through
 * the static showItems bridge; every failure goes through handleError. The adapter is created in
 * onCreate, so it outlives view recreation.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import android.support.v4.app.Fragment;

public class PaymentsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public ViewGroup container;
    /**
     * Saved and restored under arg_items with the instance state; the rows shown on screen are
     * held by the adapter.
     */
    public ArrayList<Subscription> items;
    public ListView listView;
    public ViewStub emptyStub;
    public TextView emptyTitle;
    public TextView emptyMessage;
    public ImageView emptyIcon;
    public ProgressBar progressBar;
    public SubscriptionAdapter adapter;
    /**
     * Set by the cancel dialog before cancelSubscription runs, and read in its success callback to
     * remove that row.
     */
    public Subscription selectedItem;
    public SwipeRefreshLayout swipeRefresh;
    public PagingScrollListener scrollListener = new PagingScrollListener(2) {

        @Override
        public boolean onLoadMore(int nextPage, int totalItems) {
            // Loading stops when fewer than 10 items are loaded or when (nextPage - 1) * 10
            // exceeds the loaded count. Example: 20 items with nextPage 3 gives 20, which is not
            // above 20, so it loads; 25 items with nextPage 4 gives 30, which is above 25, so it
            // stops.
            if (totalItems < 10 || (nextPage - 1) * 10 > totalItems) {
                return false;
            }
            // The current item count, not nextPage, is the value that reaches loadSubscriptions
            // and the API call.
            requestPage(PaymentsFragment.this, totalItems);
            return true;
        }
    };

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new PaymentsFragment();
        // A null bundle is swapped for an empty one, so the fragment always gets a non-null
        // arguments bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void cancelSubscription(String id) {
        ProgressIndicator indicator = Indicator.createDialog(getContext(), false);
        kpayApi.deleteSubscription(id)
                .enqueue(new Callback<SubscriptionResponse>(getContext(), indicator) {

                    @Override
                    public void onSuccess(SubscriptionResponse result) {
                        // The adapter's own list is edited and then handed back through setItems.
                        ArrayList<Subscription> items = adapter.getItems();
                        // Removal relies on Subscription equality with the item chosen in the
                        // dialog.
                        items.remove(selectedItem);
                        adapter.setItems(items);
                        Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Response<JsonObject> resp) {
                        handleError(resp);
                    }
                });
    }

    public final void loadSubscriptions(int page) {
        // A page above 0 only shows the swipe spinner. Page 0 or below also hides the list behind
        // the full-screen progress bar, which showContent later reverses.
        swipeRefresh.setRefreshing(page > 0);
        if (page <= 0) {
            showLoading();
        }

        // Asks for 10 rows at the given page value; this page size matches the 10 used in
        // onLoadMore.
        kpayApi.getActiveSubscriptions(10, page)
                .enqueue(new Callback<List<Subscription>>(getContext(), null) {

                    @Override
                    public void onSuccess(List<Subscription> subs) {
                        // Results are appended through addItems; a refresh (page 0) first drops
                        // the items already shown.
                        if (page <= 0) adapter.getItems().clear();
                        showItems(PaymentsFragment.this, new ArrayList<Subscription>(subs));
                    }

                    @Override
                    public void onFailure(Response<JsonObject> resp) {
                        handleError(resp);
                    }
                });
    }

    public final void paySubscription(String id) {
        ProgressIndicator indicator = Indicator.createDialog(getContext(), false);
        kpayApi.paySubscription(id)
                .enqueue(new Callback<SubscriptionResponse>(getContext(), indicator) {

                    @Override
                    public void onSuccess(SubscriptionResponse result) {
                        // A successful payment only shows the server message in a toast and leaves
                        // the list unchanged.
                        Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Response<JsonObject> resp) {
                        handleError(resp);
                    }
                });
    }

    /**
     * Every failure ends with the spinner stopped and the list shown. The toast is skipped when
     * the fragment has no activity or when the response code is E0102 or E0030, compared without
     * regard to case.
     */
    public void handleError(Response resp) {
        swipeRefresh.setRefreshing(false);
        showContent();
        if (!(getActivity() == null || "E0102".equalsIgnoreCase(resp.getCode())
                || "E0030".equalsIgnoreCase(resp.getCode()))) {
            Toast.makeText(getContext(), resp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void showContent() {
        container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Adds to the existing rows rather than replacing them, so a refresh depends on
     * loadSubscriptions clearing the adapter first.
     */
    public final void showSubscriptions(ArrayList<Subscription> items) {
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
        swipeRefresh.setRefreshing(false);
        showContent();
    }

    /**
     * The view passed in is the inflated ViewStub, which the ListView shows whenever the adapter
     * is empty.
     */
    public final void setupEmptyView(View view) {
        listView.setEmptyView(view);
        emptyIcon = (ImageView) view.findViewById(R.id.imageview_empty_view_icon);
        emptyTitle = (TextView) view.findViewById(R.id.textview_empty_view_title);
        emptyMessage = (TextView) view.findViewById(R.id.textview_empty_view_message);
        emptyTitle.setText(R.string.title_empty_view_auto_renewals);
        emptyMessage.setText(R.string.message_empty_view_auto_renewals);
        emptyIcon.setImageResource(R.drawable.ic_empty_auto_renewals);
    }

    public final void setupActionBar() {
        // Casts the host activity to BaseActivity; if there is no action bar, the title is simply
        // left unset.
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.title_auto_renewal));
        }
    }

    @Override
    public void onRefresh() {
        // Clears the adapter's loading-more flag before reloading from page 0.
        adapter.setLoadingMore(false);
        loadSubscriptions(0);
    }

    public final void bindViews(View view) {
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) view.findViewById(R.id.listview_auto_renewals);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);
        emptyStub = (ViewStub) view.findViewById(android.R.id.empty);
        container = (ViewGroup) view.findViewById(R.id.container_listview);
        // Inflating a ViewStub removes it from the layout, so this can happen only once for each
        // view that bindViews receives.
        setupEmptyView(emptyStub.inflate());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);

        adapter.setOnPayClickListener(new OnPayClickListener() {
            @Override
            public void onPayClick(int pos, Subscription item) {
                ErrorDialog.ErrorDialogBuilder dialog = new ErrorDialog.ErrorDialogBuilder();
                dialog.setTitle(getString(R.string.title_dialog_confirm_action));
                dialog.setMessage(getString(R.string.dialog_message_confirm_auto_renewal_pay));
                dialog.setButtonText("Yes, " + getString(R.string.text_pay));
                dialog.setOnConfirmListener(new ErrorDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        paySubscription(item.getId());
                    }
                });
                dialog.build().show(getFragmentManager());
            }
        });

        adapter.setOnCancelClickListener(new OnCancelClickListener() {
            @Override
            public void onCancelClick(int pos, Subscription item) {
                ErrorDialog.ErrorDialogBuilder dialog = new ErrorDialog.ErrorDialogBuilder();
                dialog.setTitle(getString(R.string.title_dialog_confirm_action));
                dialog.setMessage(getString(R.string.dialog_message_confirm_auto_renewal_cancel));
                dialog.setButtonText("Yes, " + getString(R.string.text_cancel));
                dialog.setOnConfirmListener(new ErrorDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // selectedItem must be set before the request starts, because the success
                        // callback removes whatever it holds when the response arrives.
                        selectedItem = item;
                        cancelSubscription(item.getId());
                    }
                });
                dialog.build().show(getFragmentManager());
            }
        });

        // The adapter survives view recreation, so a list that already has rows is shown without
        // reloading.
        if (adapter.getCount() <= 0) {
            loadSubscriptions(0);
        }
        // The refresh listener is attached last, after the adapter, the listeners and the first
        // load are in place.
        swipeRefresh.setOnRefreshListener(this);
    }

    public final void showLoading() {
        container.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SubscriptionAdapter(getContext());
        if (savedInstanceState != null) {
            // Restores the list that onSaveInstanceState saved under the same key; a fresh start
            // gets an empty list.
            items = savedInstanceState.getParcelableArrayList("arg_items");
        } else {
            items = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_renewal_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.trackScreen("Auto-renewals screen");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("arg_items", items);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBar();
        bindViews(view);
    }

    /**
     * Static bridges let the anonymous scroll listener and callbacks reach the fragment's methods
     * through an explicit instance.
     */
    public static void requestPage(PaymentsFragment paymentsFragment, int i) {
        paymentsFragment.loadSubscriptions(i);
    }

    public static void showItems(PaymentsFragment paymentsFragment, ArrayList arrayList) {
        paymentsFragment.showSubscriptions(arrayList);
    }
}
