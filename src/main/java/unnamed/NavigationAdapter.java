/*
 * Backs a navigation list in a RecyclerView: row 0 is a header with the user's name, email, avatar
 * and KYC level, and every later row shows one TextCounter item. Adapter positions are offset by
 * one from indexes into items, so binding subtracts one and selection adds one when notifying.
 * Header text is pushed in through setHeaderData, while the KYC text is read from the Session at
 * each header bind. Clicks are forwarded to three optional listeners, any of which may be null.
 */
package unnamed;

import android.databinding.DataBindingUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.App;
import com.priralor.android.R;
import com.priralor.android.api.Session;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The caller's list is kept as given, so changes to it need a notify call to show.
     */
    public List<TextCounter> items;
    public final LayoutInflater inflater;
    public final Session session;

    public ItemClickListener itemClickListener;
    public HeaderListener headerListener;
    public HeaderClickListener headerClickListener;

    public String headerName;
    public String headerEmail;
    public String headerAvatarUrl;

    /**
     * Index into items, not an adapter position; -1 means nothing is selected.
     */
    public int selectedPosition = -1;

    public NavigationAdapter(Context applicationContext, List<TextCounter>  items) {
        this.context = applicationContext;
        this.items = items;
        this.inflater = LayoutInflater.from(applicationContext);
        // The application context must be the App class, else the cast throws.
        this.session = ((App) applicationContext.getApplicationContext()).getAppComponent().getSession();
    }

    public final void bindHeader(final HeaderViewHolder holder) {
        holder.binding.nameText.setText(headerName);
        holder.binding.emailText.setText(headerEmail);
        DrawableTypeRequest imageRequest = Glide.with(context).load(headerAvatarUrl);
        imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        imageRequest.placeholder(R.drawable.ic_default_user);
        imageRequest.into(holder.binding.avatarImage);
        // Avatar and name share one handler, which reports the header's root view rather than the
        // view tapped.
        View.OnClickListener onHeaderClick =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerClickListener != null) {
                    headerClickListener.onClick(holder.itemView);
                }
            }
        };
        holder.binding.avatarImage.setOnClickListener(onHeaderClick);
        holder.binding.nameText.setOnClickListener(onHeaderClick);
        // Read from the Session on every bind, so a refreshed header picks up a new level without
        // setHeaderData.
        holder.binding.kycLevelText.setText(session.user().kycLevel());
        holder.binding.kycLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(headerListener != null) {
                    headerListener.onAction();
                }
            }
        });
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public final void bindItem(final ItemViewHolder holder, final int position) {
        final TextCounter item = items.get(position);

        // The item's getCount value is used as the drawable resource id for the icon.
        Drawable drawable = AppCompatResources.getDrawable(context, item.getCount());
        // setBackground exists only from API 16; older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.binding.iconView.setBackground(drawable);
        } else {
            holder.binding.iconView.setBackgroundDrawable(drawable);
        }

        holder.binding.titleText.setText(item.getText());
        // The listener captures the item index given at bind time.
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
            }
        });
        boolean enabled = item.isEnabled();
        // Disabled items never show as selected, even when selectedPosition matches.
        if (enabled) {
            holder.binding.itemLayout.setSelected(selectedPosition == position);
        } else {
            holder.binding.itemLayout.setSelected(false);
        }

    }

    /**
     * Moves the highlight to the item at this index and tells the listener. Both the old and new
     * rows are refreshed, each shifted by one for the header: going from 2 to 4 refreshes rows 3
     * and 5. With nothing selected yet, the first call refreshes row 0, the header.
     */
    public void selectItem(int position) {
        notifyItemChanged(selectedPosition + 1);
        selectedPosition = position;
        notifyItemChanged(selectedPosition + 1);
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids double as view types, which onCreateViewHolder inflates directly.
        if (position == 0) {
            return R.layout.layout_main_nav_header;
        }
        return R.layout.nav_list_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.layout_main_nav_header) {
            HeaderBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
            return new HeaderViewHolder(binding);
        } else {
            ItemBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
            return new ItemViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != R.layout.layout_main_nav_header) {
            bindItem((ItemViewHolder) holder, position - 1);
        } else {
            bindHeader((HeaderViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows it.
        return items.size() + 1;
    }

    /**
     * Sets item click listener
     * @param itemClickListener click listener
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Sets the header data and refreshes the header row if any value changed.
     *
     * @param name header name text
     * @param email header second text
     * @param image header image
     */
    public void setHeaderData(String name, String email, String image) {
        String oldName = headerName;
        String oldMail = headerEmail;
        String oldImage = headerAvatarUrl;

        headerName = name;
        headerEmail = email;
        headerAvatarUrl = image;

        // TextUtils.equals treats two nulls as equal, so the header is only rebound when a value
        // really changes.
        if (!TextUtils.equals(name, oldName)
                || !TextUtils.equals(email, oldMail)
                || !TextUtils.equals(image, oldImage)) {
            notifyItemChanged(0);
        }
    }

    public interface ItemClickListener {
        void onItemSelected(int position);
    }

    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public interface HeaderClickListener {
        void onClick(View v);
    }

    public interface HeaderListener {
        void onAction();
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderBinding binding;

        public HeaderViewHolder(final HeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemBinding binding;

        public ItemViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
