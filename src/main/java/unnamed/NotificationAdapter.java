/*
 * Binds Notification items to list rows, reusing row views through a view holder kept in each
 * row's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.android.R;

import java.text.SimpleDateFormat;

public class NotificationAdapter extends BaseListAdapter<Notification> {
    public static final int READ_BACKGROUND_COLOR = Color.parseColor("#1f3f5b7c");

    public NotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated only when none is offered for reuse. The holder goes into the tag
            // so the reuse branch gets the same TextViews without calling findViewById again.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_notification, parent, false);
            viewHolder = new NotificationViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NotificationViewHolder) convertView.getTag();
        }

        final Notification item = getItem(position);
        // A null item leaves a recycled row showing whatever it displayed last.
        if (item != null) {
            // The title is shown unless it is empty, in which case the message is shown. The date
            // uses a two-digit day and month and a four-digit year, separated by slashes.
            viewHolder.messageText.setText(StringUtils.isEmpty(item.getTitle()) ? item.getMessage() : item.getTitle());
            viewHolder.dateText.setText(new SimpleDateFormat("dd/MM/yyyy").format(item.getDate()));

            // Rows whose item is not read get READ_BACKGROUND_COLOR; read rows get color 0, which
            // is fully transparent.
            viewHolder.itemView.setBackgroundColor(item.isRead() ? 0 : READ_BACKGROUND_COLOR);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    public class NotificationViewHolder {

        public View itemView;
        public TextView messageText;
        public TextView dateText;

        public NotificationViewHolder(View itemView) {
            this.itemView = itemView;
            messageText = (TextView) itemView.findViewById(R.id.textview_notification_message);
            dateText = (TextView) itemView.findViewById(R.id.textview_notification_date);
        }
    }
}
