/*
 * ListView adapter showing wallet transactions grouped under date headers. addTransactions builds
 * one flat items list of Section headers and WalletTransaction rows, keeping each Section's
 * position and count current as rows are inserted. getItemViewType chooses the row layout by
 * element class, and getView binds it through view holders cached in each row's tag. The raw
 * transactions are also kept in arrival order.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.v5.wallet.WalletTransaction;

import java.util.ArrayList;

public class TransactionHistoryAdapter extends BaseAdapter {

    /**
     * Only its length is used, as the view type count.
     */
    public static final int[] VIEW_TYPES = {1, 2, 3};

    public Context context;
    /**
     * Flat display list in which each Section header is followed directly by its transactions,
     * with headers in the order their dates first appear.
     */
    public ArrayList<Object> items;
    /**
     * Sections whose titles were not seen before, compared ignoring case, in first-seen order.
     */
    public ArrayList<Section> sections;
    /**
     * Every transaction passed to addTransactions, in arrival order and without grouping.
     */
    public ArrayList<WalletTransaction> transactions;
    public TransactionHistoryAdapter.OnItemClickListener listener;

    /**
     * Stored in a header row's tag so that a recycled header can reuse its title view.
     */
    public static class SectionViewHolder {
        public TextView titleView;
        public SectionViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.textview_section_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    /**
     * Header for one date. position is its index in items, and count is the index of its last
     * transaction row, that is position plus its row count.
     */
    public class Section {

        public int position;
        public String title;
        public int count;

        public Section(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public int getPosition() {
            return position;
        }

        public String getTitle() {
            return title;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality is by title ignoring case, so a fresh Section built for a date finds the
            // existing header through contains and indexOf on items.
            return (obj != null) && (obj instanceof Section) && ((Section) obj).getTitle().equalsIgnoreCase(getTitle());
        }
    }

    /**
     * Stored in a transaction row's tag; itemView is kept so the click listener can be attached.
     */
    public static class TransactionViewHolder {
        public View itemView;
        public TextView amountView;
        public TextView descriptionView;
        public TextView destinationView;
        public ImageView iconView;
        public TransactionViewHolder(View view) {
            itemView = view;
            this.amountView = (TextView) view.findViewById(R.id.textview_transaction_amount);
            this.descriptionView = (TextView) view.findViewById(R.id.textview_transaction_description);
            this.destinationView = (TextView) view.findViewById(R.id.textview_transaction_destination);
            this.iconView = (ImageView) view.findViewById(R.id.imageview_icon_transaction_type);
        }
    }

    public TransactionHistoryAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        this.sections = new ArrayList();
        this.transactions = new ArrayList();
    }

    /**
     * Places each transaction under its date's header, creating the header at the end of items
     * when the date is new. Example from empty: dates A, A, B give [A pos 0 count 2, t1, t2, B pos
     * 3 count 4, t3]. A further A row goes in at index 3, which moves B to position 4 with count
     * 5.
     */
    public void addTransactions(ArrayList<WalletTransaction> items) {
        this.transactions.addAll(items);
        for (int i = 0; i < items.size(); i++) {
            WalletTransaction wt = items.get(i);
            Section section = new TransactionHistoryAdapter.Section(wt.getDate());
            Section tempSec;
            // contains and indexOf match through Section.equals, so they find only a header with
            // the same date text, never a transaction row.
            if (this.items.contains(section)) {
                int index = this.items.indexOf(section);
                if (index >= 0) {
                    tempSec = (Section) this.items.get(index);
                    tempSec.setCount(tempSec.getCount() + 1);
                    // count was just raised by one, so the new row lands right after the section's
                    // previous last row.
                    this.items.add(tempSec.getCount(), wt);
                    // Headers below the insertion point move down by one row.
                    for (int j = tempSec.getCount() + 1; j < this.items.size(); j++) {
                        Object later = this.items.get(j);
                        if (later instanceof Section) {
                            ((Section) later).setPosition(((Section) later).getPosition() + 1);
                            ((Section) later).setCount(((Section) later).getCount() + 1);
                        }
                    }
                }
            } else {
                // A new header goes at the end with its first row right after it, so count starts
                // at position + 1.
                section.setPosition(this.items.size());
                section.setCount(section.getPosition() + 1);
                this.items.add(section);
                this.items.add(wt);
            }
            // Records the Section only if no header with an equal title was recorded before.
            if (!this.sections.contains(section)) {
                this.sections.add(section);
            }
        }
        // One change notification for the whole batch.
        notifyDataSetChanged();
    }

    /**
     * Empties only items; transactions and sections keep their entries, and notify false leaves
     * the refresh to the caller.
     */
    public void clear(boolean notify) {
        this.items.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * The position doubles as the id, so a row's id changes when rows are inserted above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public ArrayList<WalletTransaction> getTransactions() {
        return this.transactions;
    }

    public void setOnItemClickListener(TransactionHistoryAdapter.OnItemClickListener listener2) {
        this.listener = listener2;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public int getItemViewType(int i) {
        // Headers map to 1, transaction rows to 2, and any other element to 3.
        if (getItem(i) instanceof Section) {
            return 1;
        }
        if (getItem(i) instanceof WalletTransaction) {
            return 2;
        }
        return 3;
    }

    @Override
    public int getViewTypeCount() {
        // Reports 3, the length of VIEW_TYPES.
        return VIEW_TYPES.length;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        TransactionViewHolder holder;
        SectionViewHolder viewHolder;
        switch (getItemViewType(i)) {
            case 1:
                // A null view means there is nothing to recycle, so the header layout is inflated
                // and its holder stored as the tag; otherwise the holder from that earlier
                // inflation is reused.
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_section, viewGroup, false);
                    viewHolder = new SectionViewHolder(view);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (SectionViewHolder) view.getTag();
                }
                Section section = (Section) getItem(i);
                if (section != null) {
                    viewHolder.titleView.setText(section.getTitle());
                    break;
                }
                break;
            case 2:
                // Same recycling rule as headers, using the transaction row layout and its holder.
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_transaction_history, viewGroup, false);
                    holder = new TransactionViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (TransactionViewHolder) view.getTag();
                }
                final WalletTransaction transaction = (WalletTransaction) getItem(i);
                // A null transaction or a null type skips binding, leaving a recycled row's
                // previous content on screen.
                if (!(transaction == null || transaction.getType() == null)) {
                    // CREDIT gets the received icon; every other type gets the sent icon.
                    if (transaction.getType().equals(WalletTransaction.Type.CREDIT)) {
                        holder.iconView.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vec_transaction_received, null));
                    } else {
                        holder.iconView.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vec_transaction_sent, null));
                    }

                    // 8 and 0 are View.GONE and View.VISIBLE, so an empty title or description
                    // collapses its view.
                    holder.destinationView.setVisibility(StringUtils.isEmpty(transaction.getTitle()) ? 8 : 0);
                    holder.destinationView.setText(transaction.getTitle());
                    holder.descriptionView.setVisibility(StringUtils.isEmpty(transaction.getDescription()) ? 8 : 0);
                    holder.descriptionView.setText(transaction.getDescription());
                    // An amount that fails to parse stays 0 and hides the amount view. Math.abs
                    // drops the sign, so -1500 shows as 1500, and only the icon and text color
                    // tell credit from debit.
                    double amount = 0.0d;
                    try {
                        amount = Math.abs(Double.parseDouble(transaction.getAmount()));
                    } catch (Exception e) {
                    }
                    holder.amountView.setVisibility(amount > 0.0d ? 0 : 8);
                    holder.amountView.setText(CurrencyFormatter.formatNaira(amount));
                    if (transaction.getType().equals(WalletTransaction.Type.CREDIT)) {
                        holder.amountView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorTransactionCredit));
                    } else {
                        holder.amountView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorTransactionDebit));
                    }
                    holder.itemView.setClickable(true);
                    // Replaces any listener left on a recycled row. It captures this position and
                    // transaction and reads the adapter's listener at click time, so a listener
                    // set later still receives clicks.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TransactionHistoryAdapter.this.listener != null) {
                                TransactionHistoryAdapter.this.listener.onItemClick(view, i, transaction);
                            }
                        }
                    });
                    break;
                }
        }
        // For any other view type, the incoming view is returned unchanged.
        return view;
    }
}
