/*
 * Shows a paged list of blocked funds grouped under date headers, and opens a detail screen when a
 * fund row is tapped. onViewCreated wires the adapter and scroll listener, then loads page 1 with
 * a progress indicator. Each response is grouped by createdAt, flattened into header and fund
 * rows, and appended to the adapter. A header that repeats the previous page's last date is
 * dropped. The scroll listener and the request callbacks share the listener's page counter and
 * loading flag, so a failed load rolls the page back for the next scroll to retry.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.response.BlockedFund;
import com.priralor.android.api.response.BlockedFunds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BlockedFundsFragment extends BaseFragment implements BlockedFundClickListener {

    /**
     * Set in onCreateView; onViewCreated and requestBlockedFunds read it afterwards, so they
     * depend on the view having been created.
     */
    public FragmentBlockedFundsBinding binding;
    public BlockedFundsAdapter adapter;
    public EndlessScrollListener scrollListener;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static BlockedFundsFragment newInstance() {
        Bundle bundle = new Bundle();
        BlockedFundsFragment fragment = new BlockedFundsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBlockedFundsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The adapter and scroll listener must exist before the first request, because its
        // callbacks call scrollListener.resetLoading and adapter.findLastHeader.
        adapter = new BlockedFundsAdapter(getContext(), this);
        binding.recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        // Threshold 5 rows; the start page of 1 matches the page requested just below, so the
        // first scroll-triggered load asks for page 2.
        scrollListener = new EndlessScrollListener(layoutManager, 5, 1);
        binding.recyclerView.addOnScrollListener(scrollListener);
        // Only this first load shows the progress view; loads started by scrolling pass false and
        // run without an indicator.
        this.requestBlockedFunds(1, true);
    }

    /**
     * Requests a fixed page size of 20; a null indicator is handed to the Callback when
     * showProgress is false.
     */
    public final void requestBlockedFunds(int page, boolean showProgress) {

        ProgressIndicator indicator = showProgress ? Indicator.create(binding.progress) : null;
        kpayApi.getBlockedFunds(page, 20)
                .enqueue(new Callback<BlockedFunds>(getContext(), indicator) {
                    @Override
                    public void onSuccess(BlockedFunds response) {
                        // Clears the loading flag so the next scroll past the threshold can
                        // request another page.
                        scrollListener.resetLoading();
                        showFunds(response);
                    }

                    @Override
                    public void onFailure(Response<JsonObject> error) {
                        // Undoes the increment made in onScrolled, so the same page is asked for
                        // again. Example: the first load of page 1 fails, page drops to 0, and the
                        // next trigger increments it back to 1.
                        scrollListener.page--;
                        scrollListener.resetLoading();
                        // Only the no-internet error code opens a dialog here; other failures
                        // leave the list unchanged with no message from this method.
                        if ("E000..NO INTERNET".equals(error.getCode())) {
                            ErrorDialog.newInstance(
                                    getString(R.string.error_title_general),
                                    "Check your internet connection and try again."
                            ).show(getFragmentManager());
                        }
                    }
                });
    }

    /**
     * Groups the page by date, flattens it into rows, then compares the new first header with the
     * adapter's last one. Example: page 1 ends under date D and page 2 starts with D, so page 2's
     * D header is removed and its funds continue under the existing D header.
     */
    public final void showFunds(BlockedFunds blockedFunds) {
        List<BlockedFundsFragment.ListItem> items = buildItems(groupByDate(blockedFunds));
        SectionItem newItemHeader = findSectionHeader(items);
        SectionItem lastHeader = adapter.findLastHeader();
        // drop the first header if the previous page already ended with the same date
        if (newItemHeader != null && lastHeader != null &&
                TextUtils.equals(newItemHeader.getTitle(), lastHeader.getTitle())) {
            // Removes this exact header instance, which is the first element because buildItems
            // always begins with a header.
            items.remove(newItemHeader);
        }
        adapter.addItems(items);
    }

    /**
     * Each date becomes a header row followed by its funds, in the map's iteration order. Example:
     * {A:[f1,f2], B:[f3]} gives [A, f1, f2, B, f3]; an empty map gives an empty list.
     */
    public final List<ListItem> buildItems(Map<String, List<BlockedFund>> sections) {
        List<ListItem> items = new ArrayList<>();
        for (Map.Entry<String, List<BlockedFund>> entry : sections.entrySet()) {
            SectionItem header = new SectionItem();
            header.setTitle(entry.getKey());
            items.add(header);
            for (BlockedFund fund : entry.getValue()) {
                BlockedFundItem item = new BlockedFundItem();
                item.setFund(fund);
                items.add(item);
            }
        }
        return items;
    }

    public final Map<String, List<BlockedFund>> groupByDate(BlockedFunds blockedFunds) {
        // LinkedHashMap keeps dates in the order first seen, so sections follow the response
        // order. Funds with the same createdAt string share one list even when they are not
        // adjacent in the response.
        Map<String, List<BlockedFund>> funds = new LinkedHashMap<>();
        for (BlockedFund fund : blockedFunds.getItems()) {
            String createdDate = fund.getCreatedAt();
            if (funds.containsKey(createdDate)) {
                funds.get(createdDate).add(fund);
            } else {
                List<BlockedFund> fundsList = new ArrayList<>();
                fundsList.add(fund);
                funds.put(createdDate, fundsList);
            }
        }
        return funds;
    }

    /**
     * Returns the first SectionItem, or null for an empty list; for a list from buildItems that is
     * element 0.
     */
    public final SectionItem findSectionHeader(List<ListItem> listItems) {
        for (int i = 0; i < listItems.size(); i++) {
            ListItem listItem = listItems.get(i);
            if (listItem instanceof SectionItem) {
                return (SectionItem) listItem;
            }
        }
        return null;
    }

    @Override
    public void onFundClicked(BlockedFund fund) {
        showFragment(BlockedFundDetailFragment.newInstance(fund), true);
    }

    /**
     * Row holding one fund; its type FUND selects FundViewHolder in the adapter.
     */
    public static class BlockedFundItem implements ListItem {

        public BlockedFund fund;

        @Override
        public int getType() {
            return ListItem.FUND;
        }

        public BlockedFund getFund() {
            return fund;
        }

        public void setFund(BlockedFund fund) {
            this.fund = fund;
        }
    }

    /**
     * The title holds the raw createdAt string used as the grouping key; it is only formatted for
     * display when bound.
     */
    public static class SectionItem implements ListItem {

        public String title;

        @Override
        public int getType() {
            return ListItem.SECTION;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * These constants double as the RecyclerView view types returned by getItemViewType.
     */
    public interface ListItem {
        int SECTION = 0;
        int FUND = 1;

        int getType();
    }

    public static class BlockedFundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        /**
         * Only grows through addItems, page after page; nothing here removes rows.
         */
        public List<ListItem> items = new ArrayList<>();
        public BlockedFundClickListener listener;

        public BlockedFundsAdapter(Context context, BlockedFundClickListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The old size is read before addAll so the insert is reported at the right start.
         * Example: 21 existing rows plus 5 new gives positions 21 to 25.
         */
        public void addItems(List<ListItem> items) {
            int size = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(size, items.size());
        }

        /**
         * Scans from the end because only the most recent header can match the first header of the
         * next page; returns null when the list is empty.
         */
        public SectionItem findLastHeader() {
            for (int i = items.size() - 1; i >= 0; i--) {
                ListItem listItem = items.get(i);
                if (listItem instanceof SectionItem) {
                    return (SectionItem) listItem;
                }
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            // The casts rely on onCreateViewHolder having built the matching holder class for each
            // view type.
            switch (getItemViewType(position)) {
                case ListItem.SECTION: {
                    SectionItem item = (SectionItem) items.get(position);
                    SectionViewHolder viewHolder = (SectionViewHolder) holder;
                    viewHolder.bindTitle(item);
                }
                break;
                case ListItem.FUND: {
                    BlockedFundItem item = (BlockedFundItem) items.get(position);
                    FundViewHolder viewHolder = (FundViewHolder) holder;
                    viewHolder.bind(item);
                }
                break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

            RecyclerView.ViewHolder viewHolder = null;

            LayoutInflater inflater = LayoutInflater.from(context);

            switch (type) {
                case ListItem.SECTION:
                    // The section layout's root must be a TextView, since SectionViewHolder casts
                    // itemView to one.
                    View sectionView = inflater.inflate(R.layout.section, parent, false);
                    viewHolder = new SectionViewHolder(sectionView);
                    break;
                case ListItem.FUND:
                    ItemBlockedFundBinding itemBinding = ItemBlockedFundBinding.inflate(inflater, parent, false);
                    viewHolder = new FundViewHolder(itemBinding);
                    break;
            }

            return viewHolder;
        }

        public class SectionViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;

            public SectionViewHolder(View itemView) {
                super(itemView);
                this.titleView = (TextView) itemView;
            }

            public void bindTitle(SectionItem item) {
                // The raw date key is turned into the display text at bind time by
                // DateUtils.formatRelativeDay.
                String title = DateUtils.formatRelativeDay(item.getTitle());
                titleView.setText(title);
            }
        }

        public class FundViewHolder extends RecyclerView.ViewHolder {

            public final ItemBlockedFundBinding binding;
            /**
             * Reassigned on every bind so the click listener, made once per holder, reports the
             * fund now shown after the holder is recycled.
             */
            public BlockedFund fund;

            public FundViewHolder(ItemBlockedFundBinding itemBinding) {
                super(itemBinding.getRoot());
                this.binding = itemBinding;
                this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onFundClicked(fund);
                        }
                    }
                });
            }

            public void bind(BlockedFundItem item) {

                this.fund = item.getFund();
                // The amount arrives as a string and is parsed to a double before formatting; a
                // non-numeric amount throws NumberFormatException.
                double amount = Double.parseDouble(fund.getAmount());
                binding.amountText.setText(CurrencyFormatter.formatNaira(amount));
                binding.descriptionText.setText(fund.getDescription());
            }
        }
    }

    /**
     * Inner class so it can call the fragment's requestBlockedFunds; its page and loading fields
     * are also changed by the request callbacks.
     */
    public class EndlessScrollListener extends RecyclerView.OnScrollListener {

        public final LinearLayoutManager layoutManager;
        public int page;
        public final int threshold;
        /**
         * Set true when a page request starts and cleared by resetLoading on success or failure,
         * which keeps one load in flight at a time.
         */
        public boolean loading;

        public EndlessScrollListener(LinearLayoutManager layoutManager, int threshold, int startPage) {
            this.page = startPage;
            this.layoutManager = layoutManager;
            this.threshold = threshold;
        }

        public void resetLoading() {
            loading = false;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Scrolling up, and any scroll while a request is pending, never triggers a load.
            if (dy < 0 || loading)
                return;

            int visibleItemCount = recyclerView.getChildCount();
            int lastItem = layoutManager.findFirstVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();

            // Example: 20 rows in total, 8 attached, first visible position 7, threshold 5: 20 - 8
            // = 12 and 7 + 5 = 12, so the next page loads.
            if ((totalItemCount - visibleItemCount) <= (lastItem + threshold)) {
                loading = true;
                // The page is advanced before the request is sent; onFailure decrements it again.
                int newPage = ++page;
                requestBlockedFunds(newPage, false);
            }
        }
    }
}
