/*
 * Binds a list of products to RecyclerView rows that show each product's name and report taps. The
 * adapter holds the caller's list itself, so that list's size and order drive getItemCount and
 * onBindViewHolder, and a caller that changes it must notify the adapter. Each bound row's click
 * hands that row's product to the single Listener given at construction.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.android.R;

import java.util.List;

/**
 * Rows of the mobile data products list: one row per product showing its name; a tap hands the
 * product to the listener.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    /**
     * This is the caller's own list, not a copy, and getProducts returns this same object.
     */
    public final List<Product> products;
    public final Listener listener;

    public ProductAdapter(List<Product> products, Listener listener) {
        this.products = products;
        this.listener = listener;
    }

    public List<Product> getProducts() {
        return products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mobile_data_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Product product = products.get(position);
        holder.nameView.setText(product.getName());
        // The product is captured at bind time and the listener is set again on every bind, so a
        // recycled row reports the product it now shows.
        holder.itemView.setOnClickListener(v -> listener.onProductClick(product));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public interface Listener {
        void onProductClick(Product product);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.mobileDataProductName);
        }
    }
}
