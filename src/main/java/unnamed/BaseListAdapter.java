/*
 * Holds the items behind the rows and a hasMore flag that adds a trailing row; both setters notify
 * the view so the list redraws. Subclasses supply the rows and must handle that extra position,
 * where getItem returns null.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses build the rows. While more items are to come
 * (setHasMore), one extra row follows the items, for which getItem returns null.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    /**
     * The list given to setItems, kept as it is, not copied.
     */
    public List<T> items = new ArrayList<>();
    public boolean hasMore;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setItems(List<T> items) {
        // The list is shared with the caller, so changing it afterwards without setItems needs a
        // notifyDataSetChanged to show.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A copy of the items.
     */
    public ArrayList<T> getItems() {
        return new ArrayList<>(items);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 3 items with hasMore true give a count of 4, and getItem(3), the extra row,
        // returns null.
        return hasMore ? items.size() + 1 : items.size();
    }

    @Override
    public T getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }
}
