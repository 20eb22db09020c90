/*
 * Shows the user's pay code transactions in a RecyclerView with pull-to-refresh. Each load calls
 * the API, hands the returned list to the adapter and reattaches it, or shows an error dialog on
 * failure or an empty list. Tapping an item opens a details screen with the transaction as an
 * extra. Deleting asks for confirmation, calls the delete endpoint, reports the result and reloads
 * on success. View lookups go through a per-view cache that is emptied in onDestroyView.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.ui.selfpayout.PayCodeDetailsActivity;
import com.priralor.android.ui.selfpayout.SelfPayoutActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PayCodeHistoryFragment extends SelfPayoutActivity.SelfPayoutFragment {
    /**
     * Starts true and is set false only when a load succeeds; a failed load leaves it unchanged.
     */
    public boolean isLoading = true;
    /**
     * Created in setupViews after the first load is started; the load callbacks read it.
     */
    public PayCodeHistoryAdapter payCodeHistoryAdapter;
    /**
     * Maps view ids to looked-up views; findViewCached creates it on first use.
     */
    public HashMap viewCache;

    /**
     * These static accessors let the anonymous callbacks below reach fragment members through a
     * fragment reference.
     */
    public static final ProgressIndicator getProgressIndicator(PayCodeHistoryFragment paycodeHistoryFragment) {
        return paycodeHistoryFragment.progressIndicator;
    }

    public static final KpayApi getKpayApi(PayCodeHistoryFragment paycodeHistoryFragment) {
        return paycodeHistoryFragment.kpayApi;
    }

    public static final void refreshPayCodes(PayCodeHistoryFragment paycodeHistoryFragment) {
        paycodeHistoryFragment.loadPayCodes();
    }

    /**
     * Called for the first load, on pull-to-refresh and after a successful delete.
     */
    public final void loadPayCodes() {
        KpayApi kpayApi = this.kpayApi;
        kpayApi.getAllPayCodeTransactions()
                .enqueue(new Callback<List<PayCodeTransaction>>(getContext(), this.progressIndicator) {
            @Override
            public void onSuccess(List<PayCodeTransaction> data) {
                // Cleared before the attachment check, so the flag changes even when the view is
                // already gone.
                PayCodeHistoryFragment.this.setLoading(false);
                // The reply may arrive after the fragment is detached or its view destroyed.
                // findViewCached would then return null, and the calls below would throw.
                if (!PayCodeHistoryFragment.this.isAdded() || PayCodeHistoryFragment.this.getView() == null) {
                    return;
                }
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) PayCodeHistoryFragment.this.findViewCached(ResourceIds.refresh_layout);
                // Stops the pull-to-refresh spinner if one is showing.
                if (swipeRefreshLayout.isRefreshing()) {
                    SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) PayCodeHistoryFragment.this.findViewCached(ResourceIds.refresh_layout);
                    swipeRefreshLayout2.setRefreshing(false);
                }
                PayCodeHistoryFragment.this.getPayCodeHistoryAdapter().setPaycodeDetails(data);
                RecyclerView recyclerView = (RecyclerView) PayCodeHistoryFragment.this.findViewCached(ResourceIds.paycode_history_recycler_view);
                // The adapter is set again on each load.
                recyclerView.setAdapter(PayCodeHistoryFragment.this.getPayCodeHistoryAdapter());
                // Tells the RecyclerView to rebind every row to the list just handed over.
                PayCodeHistoryFragment.this.getPayCodeHistoryAdapter().notifyDataSetChanged();
                // An empty list is reported in a dialog shown over the now-empty list.
                if (data.isEmpty()) {
                    ErrorDialog.ErrorDialogBuilder errorDialogBuilder = new ErrorDialog.ErrorDialogBuilder();
                    errorDialogBuilder.setTitle(PayCodeHistoryFragment.this.getString(R.string.title_beneficiary_unavailable));
                    // isLoading was cleared at the start of onSuccess, so this picks the
                    // unavailable message, formatted with the label Withdrawal Code.
                    errorDialogBuilder.setMessage(PayCodeHistoryFragment.this.isLoading() ? PayCodeHistoryFragment.this.getString(R.string.message_beneficiaries_retrieving) : PayCodeHistoryFragment.this.getString(R.string.message_beneficiaries_unavailable, "Withdrawal Code"));
                    errorDialogBuilder.build().show(PayCodeHistoryFragment.this.getChildFragmentManager());
                }
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                // Same detached-view guard as in onSuccess; isLoading is left as it was.
                if (!PayCodeHistoryFragment.this.isAdded() || PayCodeHistoryFragment.this.getView() == null) {
                    return;
                }
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) PayCodeHistoryFragment.this.findViewCached(ResourceIds.refresh_layout);
                if (swipeRefreshLayout.isRefreshing()) {
                    SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) PayCodeHistoryFragment.this.findViewCached(ResourceIds.refresh_layout);
                    swipeRefreshLayout2.setRefreshing(false);
                }
                // Uses the same title and message as the empty-list case.
                ErrorDialog.ErrorDialogBuilder errorDialogBuilder = new ErrorDialog.ErrorDialogBuilder();
                errorDialogBuilder.setTitle(PayCodeHistoryFragment.this.getString(R.string.title_beneficiary_unavailable));
                errorDialogBuilder.setMessage(PayCodeHistoryFragment.this.getString(R.string.message_beneficiaries_unavailable, "Withdrawal Code"));
                errorDialogBuilder.build().show(PayCodeHistoryFragment.this.getChildFragmentManager());
            }
        });
    }

    public final PayCodeHistoryAdapter getPayCodeHistoryAdapter() {
        return this.payCodeHistoryAdapter;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    /**
     * Must run once the view exists, because every lookup goes through getView.
     */
    public final void setupViews() {
        ((RecyclerView) findViewCached(ResourceIds.paycode_history_recycler_view)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) findViewCached(ResourceIds.paycode_history_recycler_view)).setHasFixedSize(true);
        // Reset so that a rebuilt view starts in the loading state again.
        this.isLoading = true;
        // Empty starting list for the adapter until a load replaces it.
        ArrayList arrayList = new ArrayList<>();
        ((SwipeRefreshLayout) findViewCached(ResourceIds.refresh_layout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                PayCodeHistoryFragment.refreshPayCodes(PayCodeHistoryFragment.this);
            }
        });
        // The load starts before payCodeHistoryAdapter is assigned below, and its success path
        // reads that field. It therefore relies on the reply being delivered after setupViews
        // returns.
        loadPayCodes();
        this.payCodeHistoryAdapter = new PayCodeHistoryAdapter(arrayList, new PayCodeHistoryAdapter.PayCodeClickListener() {
            @Override
            public void onItemClick(PayCodeTransaction paycodeSelected) {
                Intent intent = new Intent(PayCodeHistoryFragment.this.getActivity(), PayCodeDetailsActivity.class);
                // PayCodeTransaction goes into the Intent as an extra, so it must be Parcelable or
                // Serializable.
                intent.putExtra("transaction_details", paycodeSelected);
                PayCodeHistoryFragment.this.startActivity(intent);
            }

            @Override
            public void onDelete(final PayCodeTransaction paycodeSelected) {
                // The delete request is sent only from the Yes button; No or cancelling just
                // closes the dialog.
                new AlertDialog.Builder(PayCodeHistoryFragment.this.getContext()).setPositiveButton(PayCodeHistoryFragment.this.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, int which) {
                        // Deletes by the transaction's id; both outcomes dismiss the confirmation
                        // dialog and show a result dialog.
                        PayCodeHistoryFragment.getKpayApi(PayCodeHistoryFragment.this).deletePayCode(paycodeSelected.getId())
                                .enqueue(new Callback<Void>(PayCodeHistoryFragment.this.getContext(), PayCodeHistoryFragment.getProgressIndicator(PayCodeHistoryFragment.this)) {
                            @Override
                            public void onSuccess(Void result) {
                                dialogInterface.dismiss();
                                ErrorDialog.ErrorDialogBuilder errorDialogBuilder = new ErrorDialog.ErrorDialogBuilder();
                                errorDialogBuilder.setTitle(PayCodeHistoryFragment.this.getString(R.string.paycode_delete_success_title));
                                errorDialogBuilder.setMessage(PayCodeHistoryFragment.this.getString(R.string.paycode_deleted_success_message));
                                errorDialogBuilder.build().show(PayCodeHistoryFragment.this.getChildFragmentManager());
                                // Reloads so the deleted transaction leaves the list; a failed
                                // delete leaves the list as it was.
                                PayCodeHistoryFragment.refreshPayCodes(PayCodeHistoryFragment.this);
                            }

                            @Override
                            public void onFailure(Response<JsonObject> response) {
                                dialogInterface.dismiss();
                                ErrorDialog.ErrorDialogBuilder errorDialogBuilder = new ErrorDialog.ErrorDialogBuilder();
                                errorDialogBuilder.setTitle(PayCodeHistoryFragment.this.getString(R.string.paycode_delete_failure_title));
                                errorDialogBuilder.setMessage(PayCodeHistoryFragment.this.getString(R.string.paycode_delete_failure));
                                errorDialogBuilder.build().show(PayCodeHistoryFragment.this.getChildFragmentManager());
                            }
                        });
                    }
                }).setNegativeButton("No", DismissClickListener.INSTANCE).setCancelable(true).setMessage(PayCodeHistoryFragment.this.getString(R.string.confirm_pay_code_cancel)).setTitle(PayCodeHistoryFragment.this.getString(R.string.cancel_paycode)).create().show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pay_code_history_fragent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because getView, which findViewCached needs,
        // returns the view only after onCreateView has returned.
        setupViews();
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks views up by id once and keeps them until the view is destroyed.
    public View findViewCached(int id) {
        // Created on first use and kept across views; onDestroyView empties it rather than
        // dropping it.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null lookup result is stored too, but get returns null for it again, so the id is
        // searched afresh on the next call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // With no view, nothing is cached, so a later call made after the view exists
                // still finds it.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is torn down, so a recreated view is never served views from the
        // old hierarchy.
        clearViewCache();
    }
}
