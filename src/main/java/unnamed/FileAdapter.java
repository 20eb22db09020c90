/*
 * A RecyclerView adapter that shows one row per File in the list it is given. Each row shows an
 * icon, a type description and the file name. Row clicks go to an OnFileClickListener together
 * with the row's adapter position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;

import java.io.File;
import java.util.List;
import com.bumptech.glide.Glide;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    public List<File> files;
    public OnFileClickListener listener;

    public FileAdapter(Context context, List<File> documents) {
        // The list is stored by reference, so item changes made elsewhere show only after the
        // adapter is notified.
        this.files = documents;
    }

    public File getItem(int position) {
        return this.files.get(position);
    }

    @Override
    public void onBindViewHolder(FileAdapter.FileViewHolder holder, int position) {
        File file = this.files.get(position);
        FileTypeUtils.FileType fileType = FileTypeUtils.getFileType(file);
        // Image files get a thumbnail of their own content loaded by Glide. Every other type gets
        // the fixed icon resource of its FileType.
        if(fileType == FileTypeUtils.FileType.IMAGE) {
            Glide.with(holder.itemView.getContext())
                    .load(file)
                    .into(holder.iconView);
        } else {
            holder.iconView.setImageResource(fileType.getIcon());
        }

        holder.subtitleView.setText(fileType.getDescription());
        holder.titleView.setText(file.getName());
    }

    @Override
    public FileAdapter.FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        // Each holder keeps the listener that is current when the holder is created. Call
        // setListener before the RecyclerView creates rows, because a later call does not reach
        // holders that already exist.
        return new FileViewHolder(itemView, listener);
    }

    public void setListener(OnFileClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;

        public FileViewHolder(View itemView, final OnFileClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the position at click time, not at bind time. It is
                    // RecyclerView.NO_POSITION (-1) while the item's position is not yet known.
                    listener.onItemClick(view, getAdapterPosition());
                }
            });

            this.iconView = (ImageView)itemView.findViewById(R.id.item_file_image);
            this.titleView = (TextView)itemView.findViewById(R.id.item_file_title);
            this.subtitleView = (TextView)itemView.findViewById(R.id.item_file_subtitle);
        }
    }

    public interface OnFileClickListener {
        void onItemClick(View view, int position);
    }
}
