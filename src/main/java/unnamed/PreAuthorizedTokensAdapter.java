/*
 * Adapter for a ListView of WalletTokens. setItems replaces the list and refreshes the view, and
 * getView binds each row's title and cancel button. A click is forwarded, with the row's position
 * and token, to whatever OnCancelListener is set at that moment.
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
import java.util.List;

/**
 * Rows of the pre-authorized payments list: the token's description and a cancel button that
 * hands the row to the cancel listener.
 */
public class PreAuthorizedTokensAdapter extends BaseAdapter {
    public final Context context;
    public List<WalletToken> items = new ArrayList<>();
    public OnCancelListener onCancelListener;

    public PreAuthorizedTokensAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<WalletToken> items) {
        // Keeps the caller's list as it is; it must not be null, since getCount reads its size.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WalletToken getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_pre_authorized, parent, false);
        // A recycled row gets a new click listener on every bind, so the button reports this row's
        // position and token rather than those of the row it showed before.
        final WalletToken token = getItem(position);
        ((TextView) view.findViewById(R.id.textview_pre_authorized_title)).setText(token.getDescription());
        ((Button) view.findViewById(R.id.button_cancel)).setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel(position, token);
            }
        });
        return view;
    }

    public interface OnCancelListener {
        void onCancel(int position, WalletToken token);
    }
}
