/*
 * Binds QrCodeItem entries to list rows that show the name, the reference formatted into a string
 * resource, and an icon. Rows are recycled: a ViewHolder caching the three child views is stored
 * as the row's tag when the row is first inflated, and read back when the row is reused. The icon
 * is a letter drawable built from the first character of the name, unless the item has an image
 * URL; in that case Glide loads a thumbnail, with letter drawables as the placeholder and error
 * image.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;

public class QrCodeListAdapter extends BaseListAdapter<QrCodeItem> {

    /**
     * Instantiates a new Qr code list adapter.
     *
     * @param context the context
     */
    public QrCodeListAdapter(Context context) {
        super(context);
    }

    /**
     * Remove item from the list.
     *
     * @param position the position
     */
    public void removeItem(int position) {
        // Later items shift down one position, and because getItemId returns the position, ids do
        // not stay attached to items across removals.
        items.remove(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final QrCodeItem item = getItem(position);
        final ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.qr_code_list_view_items, parent, false);

            viewHolder.nameText = convertView.findViewById(R.id.text_view_item_name);
            viewHolder.refText = convertView.findViewById(R.id.text_view_item_ref);
            viewHolder.iconView = convertView.findViewById(R.id.imageview_qr_code_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(item.name);
        String refString = getContext().getString(R.string.item_ref_text);
        // The item_ref_text resource is used as a format pattern, with the reference as its single
        // argument.
        viewHolder.refText.setText(String.format(refString, item.reference));

        // With no image URL a letter icon is drawn from the first character of the name, if the
        // name has one.
        if (StringUtils.isEmpty(item.imageUrl)) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            // substring(0, min(1, length)) gives "A" for "Alice" and "" for an empty name instead
            // of throwing.
            viewHolder.iconView.setImageDrawable(LetterIconFactory.getInstance().create(item.name
                    .substring(0, Math.min(1, item.name.length())), ColorPalette.DEFAULT.nextColor()));
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            DrawableTypeRequest imageRequest = Glide
                    .with(getContext()).load(ImageUrlBuilder.thumbnailUrl(item.imageUrl));
            // The placeholder and error drawables are built separately, each with its own
            // nextColor() call.
            imageRequest.placeholder(LetterIconFactory.getInstance().create(item.name
                    .substring(0, Math.min(1, item.name.length())), ColorPalette.DEFAULT.nextColor()));
            imageRequest.error(LetterIconFactory.getInstance().create(item.name
                    .substring(0, Math.min(1, item.name.length())), ColorPalette.DEFAULT.nextColor()));
            imageRequest.into(viewHolder.iconView);

        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public TextView nameText;
        public TextView refText;
        public ImageView iconView;
    }
}
