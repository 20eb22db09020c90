/*
 * One activity with two layouts, picked by whether a transaction extra is present. In list mode,
 * setupHistory wires the views, the scroll listener and the filter prompt, and reload starts a new
 * adapter at page 1. loadPage then asks for one page with the filter's type and date range. The
 * scroll listener asks for the next page while hasMore is set and nothing is loading. The filter
 * panel edits a copy of the options and reports back through onApply or onClear, and both reload.
 * In detail mode, showDetails fills each row from the transaction.
 */
package com.priralor.android.ui.transactions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Response;
import com.priralor.android.api.v5.wallet.WalletTransaction;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.report.ReportIssueActivity;

import java.util.ArrayList;

import unnamed.CurrencyFormatter;
import unnamed.StringUtils;
import unnamed.TransactionHistory;
import unnamed.TransactionHistoryAdapter;
import unnamed.TransactionsFilterFragment;

/**
 * The user's wallet transactions. Opened with createHistoryIntent it lists them page by page
 * under date headers, narrowed by the filter panel (date range, sent or received); opened with
 * createTransactionIntent, or by tapping a row, it shows one transaction's details with a way to
 * report a problem with it.
 */
public class TransactionsHistoryActivity extends BaseActivity implements
        TransactionsFilterFragment.FilterActionListener, TransactionsFilterFragment.FilterListener {

    /**
     * The report button writes the same string as a literal key.
     */
    public static final String EXTRA_TRANSACTION = "arg_transaction";
    /**
     * Sent as the page size and also used to judge hasMore: a reply with fewer than 20 rows ends
     * paging.
     */
    public static final int PAGE_SIZE = 20;

    public Toolbar toolbar;
    public ListView listView;
    public ProgressBar loadingIndicator;
    public View emptyView;
    public TextView filterPrompt;
    public TransactionHistoryAdapter adapter;
    /**
     * Only set in list mode. The list views stay null in detail mode, and onResume tells the modes
     * apart by listView.
     */
    public TransactionsFilterFragment.FilterOptions filterOptions;
    /**
     * page is the last page loaded into the current adapter, and loading keeps scroll events from
     * starting overlapping requests. hasMore stays false until a page answers, so scrolling loads
     * nothing before the first reply.
     */
    public int page;
    public boolean loading;
    public boolean hasMore;

    public static Intent createHistoryIntent(Activity activity) {
        return new Intent(activity, TransactionsHistoryActivity.class);
    }

    public static Intent createTransactionIntent(Activity activity, WalletTransaction transaction) {
        Intent intent = new Intent(activity, TransactionsHistoryActivity.class);
        intent.putExtra(EXTRA_TRANSACTION, transaction);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null unless the activity was opened by createTransactionIntent; its presence alone picks
        // the layout and the mode.
        WalletTransaction transaction = getIntent().getParcelableExtra(EXTRA_TRANSACTION);
        setContentView(transaction == null ? R.layout.activity_transactions_history
                : R.layout.activity_transaction_details);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (transaction == null) {
            setToolbarTitle(R.string.home_title_transactions_history);
            setupHistory();
        } else {
            setToolbarTitle(R.string.home_title_transaction_details);
            showDetails(transaction);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen(listView != null ? "Transactions history" : "Transaction details");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupHistory() {
        listView = (ListView) findViewById(R.id.listview_transactions);
        loadingIndicator = (ProgressBar) findViewById(R.id.progress_loading);
        // With attachToRoot true, inflate returns the container, not the inflated layout.
        // emptyView is that container, and its visibility shows or hides the whole empty state.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view_transactions_history,
                (ViewGroup) findViewById(R.id.container_empty_view), true);
        filterPrompt = (TextView) findViewById(R.id.textview_filter_prompt);

        filterOptions = new TransactionsFilterFragment.FilterOptions();
        // ALL sends no type parameter, so the first load lists both directions.
        filterOptions.setType(TransactionsFilterFragment.FilterType.ALL);
        filterPrompt.setOnClickListener(v -> showFilter());

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The next page is asked for when the last row comes into view.
                if (hasMore && !loading && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage(page + 1);
                }
            }
        });

        reload();
    }

    /**
     * Starts the list again from the first page with the current filter.
     */
    public final void reload() {
        // A new adapter rather than clearing the old one, so replies to older requests can tell by
        // identity that they are stale.
        adapter = new TransactionHistoryAdapter(this);
        adapter.setOnItemClickListener((view, position, item) ->
                startActivity(createTransactionIntent(this, (WalletTransaction) item)));
        listView.setAdapter(adapter);
        // Hidden until a page answers, so the empty message doesn't show while the first page is
        // loading.
        emptyView.setVisibility(View.GONE);
        updateFilterPrompt();
        // page and hasMore are not reset here. page is overwritten when page 1 arrives, and
        // loading, set in loadPage, holds off scroll loads until then.
        loadPage(1);
    }

    public final void loadPage(final int pageToLoad) {
        // Set before the request and cleared in onLoadFinished after both success and failure.
        loading = true;
        loadingIndicator.setVisibility(View.VISIBLE);
        // Dates travel in seconds, as the filter panel keeps them; unset values are left out.
        String from = filterOptions.getFromDate() > 0 ? String.valueOf(filterOptions.getFromDate()) : null;
        String to = filterOptions.getToDate() > 0 ? String.valueOf(filterOptions.getToDate()) : null;
        // Captured so the reply can be compared with the field, which reload replaces.
        final TransactionHistoryAdapter requestAdapter = adapter;
        kpayApi.getTransactions(pageToLoad, PAGE_SIZE, typeParameter(filterOptions.getType()), from, to)
                .enqueue(new Callback<TransactionHistory>(this, null) {
                    @Override
                    public void onSuccess(TransactionHistory data) {
                        if (requestAdapter != adapter) {
                            // The list was started again since this page was asked for.
                            return;
                        }
                        // A null list counts as an empty page, which sets hasMore to false and
                        // stops paging.
                        ArrayList<WalletTransaction> transactions = data.getTransactions() == null
                                ? new ArrayList<>() : data.getTransactions();
                        page = pageToLoad;
                        // A full page means there may be more behind it.
                        hasMore = transactions.size() >= PAGE_SIZE;
                        adapter.addTransactions(transactions);
                        onLoadFinished();
                    }

                    @Override
                    public void onFailure(Response<JsonObject> error) {
                        // A failure stops paging for this list until the next reload.
                        hasMore = false;
                        onLoadFinished();
                        handleError(error);
                    }
                });
    }

    public final void onLoadFinished() {
        loading = false;
        loadingIndicator.setVisibility(View.GONE);
        // Decided after every load, so the empty state appears only when the adapter holds no rows
        // at all.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The server's name for the direction: money sent is a debit, money received a credit; all
     * transactions send none.
     */
    public static String typeParameter(TransactionsFilterFragment.FilterType type) {
        // Every other FilterType, ALL included, falls through to null.
        if (type == TransactionsFilterFragment.FilterType.SENT) {
            return "debit";
        } else if (type == TransactionsFilterFragment.FilterType.RECEIVED) {
            return "credit";
        }
        return null;
    }

    public final void showFilter() {
        // A copy, so closing the panel without Apply leaves the list's filter as it was.
        TransactionsFilterFragment.FilterOptions options = new TransactionsFilterFragment.FilterOptions();
        options.setType(filterOptions.getType());
        options.setFromDate(filterOptions.getFromDate());
        options.setToDate(filterOptions.getToDate());
        // The panel is added over R.id.container_filter, not put in place of anything, and goes on
        // the back stack, so Back removes it and the list stays underneath.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_filter, TransactionsFilterFragment.newInstance(options, this, this))
                .addToBackStack(null)
                .commit();
    }

    public final void updateFilterPrompt() {
        int text;
        // Any type other than SENT or RECEIVED shows the all prompt.
        switch (filterOptions.getType()) {
            case SENT:
                text = R.string.home_filter_prompt_sent;
                break;
            case RECEIVED:
                text = R.string.home_filter_prompt_received;
                break;
            default:
                text = R.string.home_filter_prompt_all;
                break;
        }
        // Either bound above 0 counts as a date filter, the same rule loadPage uses to decide
        // which dates are sent.
        boolean dated = filterOptions.getFromDate() > 0 || filterOptions.getToDate() > 0;
        filterPrompt.setText(dated ? getString(R.string.home_filter_prompt_dated, getString(text)) : getString(text));
    }

    @Override
    public void onApply(TransactionsFilterFragment.FilterOptions options) {
        // The panel's options object becomes the list's filter as it is.
        filterOptions = options;
        reload();
    }

    @Override
    public void onClear() {
        // Same defaults as setupHistory: type ALL with no dates.
        filterOptions = new TransactionsFilterFragment.FilterOptions();
        filterOptions.setType(TransactionsFilterFragment.FilterType.ALL);
        reload();
    }

    @Override
    public void onShow() {
        // The prompt is hidden while the panel is open and shown again when it closes.
        filterPrompt.setVisibility(View.GONE);
    }

    @Override
    public void onClose() {
        filterPrompt.setVisibility(View.VISIBLE);
    }

    public final void showDetails(final WalletTransaction transaction) {
        // Anything but CREDIT, a null type included, is shown as sent, with the destination as the
        // other party.
        boolean credit = transaction.getType() == WalletTransaction.Type.CREDIT;
        double amount = 0;
        try {
            // abs drops the sign, so a debit and a credit of the same size look the same and the
            // type row gives the direction; "-1500.00" is formatted from 1500.0. A null amount
            // also lands in the catch, since parseDouble throws on null.
            amount = Math.abs(Double.parseDouble(transaction.getAmount()));
        } catch (Exception ignored) {
            // An unreadable amount shows as zero.
        }
        setText(R.id.textview_transaction_amount, CurrencyFormatter.formatNaira(amount));
        setText(R.id.textview_transaction_type, getString(credit ? R.string.home_transaction_type_received
                : R.string.home_transaction_type_sent));
        setText(R.id.textview_transaction_destination, credit ? partyName(transaction.getOriginName(), transaction.getOriginPhone())
                : partyName(transaction.getDestinationName(), transaction.getDestinationPhone()));
        setText(R.id.textview_transaction_description, StringUtils.isEmpty(transaction.getDescription())
                ? transaction.getTitle() : transaction.getDescription());
        // The status row shows the enum constant's name in lower case; a null status hides the
        // row.
        setText(R.id.textview_transaction_status, transaction.getStatus() == null ? null
                : transaction.getStatus().name().toLowerCase());
        // getCreatedAt is checked but getDate supplies the text, so the row is hidden whenever the
        // creation time is missing.
        setText(R.id.textview_transaction_date, transaction.getCreatedAt() == null ? null : transaction.getDate());
        setText(R.id.textview_transaction_reference, transaction.getPaymentReference());
        setText(R.id.textview_transaction_id, transaction.getTransactionId());

        Button reportButton = (Button) findViewById(R.id.button_report_issue);
        reportButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, ReportIssueActivity.class);
            // The whole transaction goes to the report screen under the same key string as
            // EXTRA_TRANSACTION.
            intent.putExtra("arg_transaction", transaction);
            startActivity(intent);
        });
    }

    /**
     * Examples: ("Shop", "0803") gives "Shop (0803)", (null, "0803") gives "0803", and ("Shop",
     * null) gives "Shop". When both are empty, phone is returned as it is, and setText then hides
     * the row.
     */
    public static String partyName(String name, String phone) {
        if (StringUtils.isEmpty(name)) {
            return phone;
        }
        return StringUtils.isEmpty(phone) ? name : name + " (" + phone + ")";
    }

    /**
     * Sets the text of the view with the given id; an empty value hides its whole row (the view's
     * parent), so no label stands without a value.
     */
    public final void setText(int viewId, String text) {
        // Every id passed in must exist in the detail layout and sit inside a parent row view,
        // since neither lookup is null-checked.
        TextView view = (TextView) findViewById(viewId);
        view.setText(text);
        ((View) view.getParent()).setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
