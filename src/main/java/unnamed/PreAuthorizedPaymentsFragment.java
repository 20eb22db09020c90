/*
 * Shows the user's pre-authorized wallet tokens in a list and lets each be cancelled after a
 * confirmation dialog. onViewCreated restores or creates the token list, binds views and shows the
 * progress bar; onResume then loads the tokens, and a success swaps the progress bar for the list
 * and hands the new tokens to the adapter. Pull-to-refresh and a successful delete both reload
 * through onRefresh, and every failure goes through onRequestFailed.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class PreAuthorizedPaymentsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public ListView listView;
    public ViewStub emptyStub;
    public ImageView emptyIcon;
    public TextView emptyTitle;
    public TextView emptyMessage;
    public PreAuthorizedTokensAdapter adapter;
    public ArrayList<WalletToken> tokens;
    public ProgressBar loadingBar;
    public ViewGroup contentContainer;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pre_authorized_payments, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Pre-authorized payments");
        // Loads on every resume, so returning to the screen always fetches a fresh list.
        loadTokens();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated fragment starts from the last loaded tokens instead of an empty
        // list.
        outState.putParcelableArrayList("arg_tokens", tokens);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            tokens = savedInstanceState.getParcelableArrayList("arg_tokens");
        } else {
            tokens = new ArrayList<>();
        }
        // Assumes a BaseActivity host; the title is set only when that host has a support action
        // bar.
        if (((BaseActivity) getActivity()).getSupportActionBar() != null) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getStringResource(R.string.title_pre_authorized_payments));
        }
        bindViews(view);
        // Starts with refresh enabled and not spinning, and the progress bar covering the list
        // until the first load returns.
        setRefreshingState(false);
        showLoading();
    }

    public final void bindViews(View view) {
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) view.findViewById(R.id.listview_pre_authorized);
        loadingBar = (ProgressBar) view.findViewById(R.id.progress_loading);
        contentContainer = (ViewGroup) view.findViewById(R.id.container_listview);
        emptyStub = (ViewStub) view.findViewById(android.R.id.empty);
        // The stub is inflated at once and its view serves as the list's empty view, so it shows
        // whenever the adapter has no items.
        bindEmptyView(emptyStub.inflate());

        swipeRefresh.setOnRefreshListener(this);

        adapter = new PreAuthorizedTokensAdapter(getContext());
        listView.setAdapter(adapter);
        // Cancelling a row asks for confirmation first, naming the token by its description; only
        // confirming calls deleteToken.
        adapter.setOnCancelListener((position, token) -> {
            ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
            builder.setTitle(getString(R.string.title_dialog_confirm_action));
            builder.setMessage(String.format(getString(R.string.message_dialog_confirm_cancel_preauthorized_payments), token.getDescription()));
            builder.setOnConfirmListener(() -> deleteToken(token));
            builder.build().show(getFragmentManager());
        });
    }

    public final void loadTokens() {
        // No progress dialog is passed here; the swipe spinner or the progress bar shows the load
        // instead.
        kpayApi.getWalletTokens().enqueue(new Callback<List<WalletToken>>(getContext(), null) {
            @Override
            public void onSuccess(List<WalletToken> data) {
                setRefreshingState(false);
                showList();
                // A fresh list replaces the old one, so the saved state and adapter hold exactly
                // the last response.
                tokens = new ArrayList<>();
                tokens.addAll(data);
                adapter.setItems(tokens);
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                onRequestFailed(error);
            }
        });
    }

    public final void bindEmptyView(View emptyView) {
        listView.setEmptyView(emptyView);
        emptyIcon = (ImageView) emptyView.findViewById(R.id.imageview_empty_view_icon);
        emptyTitle = (TextView) emptyView.findViewById(R.id.textview_empty_view_title);
        emptyMessage = (TextView) emptyView.findViewById(R.id.textview_empty_view_message);
        emptyTitle.setText(R.string.title_empty_view_pre_authorized);
        emptyMessage.setText(R.string.message_empty_view_pre_authorized);
        emptyIcon.setImageResource(R.drawable.ic_empty_pre_authorized);
    }

    public final void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    public final void showList() {
        loadingBar.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * true shows the spinner and disables swiping so a second pull can't start while loading;
     * false reverses both.
     */
    public final void setRefreshingState(boolean state) {
        swipeRefresh.setRefreshing(state);
        swipeRefresh.setEnabled(!state);
    }

    @Override
    public void onRefresh() {
        setRefreshingState(true);
        showList();
        loadTokens();
    }

    public void onRequestFailed(Response error) {
        setRefreshingState(false);
        showList();
        // The no-connection code gets a short toast with the message; every other error goes to
        // handleError.
        if ("E000..NO INTERNET".equals(error.getCode())) {
            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            handleError(error);
        }
    }

    public final void deleteToken(WalletToken token) {
        // A null token is ignored without sending a request.
        if (token == null) return;
        // A progress dialog is created for the delete request.
        ProgressIndicator loader = Indicator.createDialog(getContext(), true);
        JsonObject body = new JsonObject();
        body.addProperty("subscriber_service_unique_id", token.getUniqueId());
        kpayApi.deleteWalletToken(body).enqueue(new Callback<Void>(getContext(), loader) {
            @Override
            public void onSuccess(Void data) {
                Toast.makeText(PreAuthorizedPaymentsFragment.this.getContext(), "Deleted", Toast.LENGTH_SHORT).show();
                // After deletion the list reloads through onRefresh, which also shows the swipe
                // spinner.
                PreAuthorizedPaymentsFragment.this.onRefresh();
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                onRequestFailed(error);
            }
        });
    }
}
