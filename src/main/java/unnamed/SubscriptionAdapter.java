/*
 * Feeds a ListView from a list of Subscription items, plus an optional trailing loading row chosen
 * by loadingMore. The row type decides which layout is inflated and whether getItem is called at
 * all, so the extra position never reaches the list. Pay and cancel taps go to the listeners with
 * the row position and its item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.priralor.android.R;

import java.util.ArrayList;

/**
 * Rows of the auto-renewals list: what renews, its amount and next payment date, with pay and
 * cancel buttons. While more items are loading, a progress row follows the last item.
 */
public class SubscriptionAdapter extends BaseAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    public final Context context;
    public ArrayList<Subscription> items = new ArrayList<>();
    public boolean loadingMore;
    public OnPayClickListener onPayClickListener;
    public OnCancelClickListener onCancelClickListener;

    public SubscriptionAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<Subscription> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself, so later changes made through that list or through getItems
     * show at the next refresh.
     */
    public void setItems(ArrayList<Subscription> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Does not notify: the new rows appear at the next notifyDataSetChanged, such as the one
     * setLoadingMore(false) makes when loading ends.
     */
    public void addItems(ArrayList<Subscription> newItems) {
        items.addAll(newItems);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyDataSetChanged();
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    public int getCount() {
        // With 5 items and loadingMore set, the list shows 6 rows, the sixth being the progress
        // row.
        return items.size() + (loadingMore ? 1 : 0);
    }

    @Override
    public Subscription getItem(int position) {
        // Valid only for item rows; the loading position equals items.size() and would throw
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView recycle progress rows and item rows separately, so a
        // convertView always matches the layout of its type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_LOADING;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_LOADING) {
            return convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.list_item_loading, parent, false);
        }

        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_auto_renewal, parent, false);
        // A recycled row may have shown another item, so texts and click listeners are set again
        // on every bind. Each listener captures this row's position and item.
        final Subscription item = getItem(position);
        ((TextView) view.findViewById(R.id.textview_auto_renewal_title)).setText(item.getDescription());
        ((TextView) view.findViewById(R.id.textview_auto_renewal_subtitle)).setText(CurrencyFormatter.formatNaira(item.getAmount()));
        ((TextView) view.findViewById(R.id.textview_auto_renewal_next_payment)).setText(DateUtils.formatDateMedium(item.getNextPaymentDate()));
        ((Button) view.findViewById(R.id.button_pay)).setOnClickListener(v -> {
            // The listener field is read at click time, so a listener set after binding still gets
            // taps; with none set, the tap does nothing.
            if (onPayClickListener != null) {
                onPayClickListener.onPayClick(position, item);
            }
        });
        ((Button) view.findViewById(R.id.button_cancel)).setOnClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancelClick(position, item);
            }
        });
        return view;
    }
}
