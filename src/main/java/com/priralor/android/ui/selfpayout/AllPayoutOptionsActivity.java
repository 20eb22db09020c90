/*
 * Lists two payout choices, bank transfer and cardless cashout, in a RecyclerView. Tapping an
 * item's image opens the matching screen and closes this chooser. onCreate sets the layout and
 * then hands all wiring to setupRecyclerView: the layout manager, the adapter with its click
 * callback, the toolbar, and finally the appBarLayout field. View lookups for the list go through
 * getCachedView, which keeps findViewById results in a HashMap keyed by resource id. Calling
 * getAppBarLayout before setupRecyclerView has finished throws instead of returning null.
 */
package com.priralor.android.ui.selfpayout;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.paytobank.PayToBankActivity;

import java.util.HashMap;
import java.util.List;

import java.util.Arrays;
import unnamed.ToolbarHolder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResourceIds;

/**
 * Displays the available payout options.
 */
public final class AllPayoutOptionsActivity extends BaseActivity implements ToolbarHolder {

    /**
     * Holds null until the last step of setupRecyclerView; the getter below enforces that it is
     * set before use.
     */
    public AppBarLayout appBarLayout; // Lateinit

    @Override
    public AppBarLayout getAppBarLayout() {
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            return appBarLayout;
        } else {
            // Throws an UninitializedPropertyAccessException naming "appBarLayout". The throw null
            // after it is never reached; it only satisfies Java's rule that every path must return
            // or throw.
            Intrinsics.throwUninitializedPropertyAccessException("appBarLayout");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_payout_options);
        setupRecyclerView();
    }

    /**
     * The list order is the display order: index 0 is the bank-transfer label and index 1 the
     * cardless-cashout label. Both are localized resource strings, so the click handler compares
     * against the same resource rather than a fixed text.
     */
    public final List<String> getPayoutOptions() {
        String[] options = new String[2];
        String transferToBank = getString(R.string.transfer_to_bank_account);
        Intrinsics.checkExpressionValueIsNotNull(transferToBank, "getString(R.string.transfer_to_bank_account)");
        options[0] = transferToBank;
        String cardlessCashout = getString(R.string.cardless_cashout);
        Intrinsics.checkExpressionValueIsNotNull(cardlessCashout, "getString(R.string.cardless_cashout)");
        options[1] = cardlessCashout;
        return Arrays.asList(options);
    }

    /**
     * The title is set only when an action bar exists; formatTitle is applied to the localized
     * options title.
     */
    public final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }


        if (supportActionBar != null) {
            supportActionBar.setTitle(formatTitle(getString(R.string.self_payout_options)));
        }

    }



    /**
     * Must run after setContentView, since every view here is found with findViewById on the
     * inflated layout.
     */
    public final void setupRecyclerView() {

        RecyclerView all_payout_options_recycler_view = (RecyclerView) getCachedView(ResourceIds.all_payout_options_recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(all_payout_options_recycler_view, "all_payout_options_recycler_view");
        // The same RecyclerView is fetched several times in this method; after the first call,
        // getCachedView returns it from the map without another lookup.
        all_payout_options_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) getCachedView(ResourceIds.all_payout_options_recycler_view)).setHasFixedSize(true);
        List<String> serviceList = this.getPayoutOptions();
        final AllPayoutOptionsActivity.PayoutOptionsAdapter adapter = new AllPayoutOptionsActivity.PayoutOptionsAdapter(
                serviceList,
                new AllPayoutOptionsActivity.PayoutOptionsAdapter.OnServiceClickListener() {
                    @Override
                    public void onServiceSelected(String name) {
                        Intrinsics.checkParameterIsNotNull(name, "name");

                        // The handler dispatches on the visible label. Only an exact match with
                        // the cardless-cashout string opens SelfPayoutActivity; every other name,
                        // including the bank-transfer label, opens PayToBankActivity. In both
                        // branches finish() removes this chooser from the back stack.
                        if (Intrinsics.areEqual(name, getString(R.string.cardless_cashout))) {

                            Intent intent = new Intent(AllPayoutOptionsActivity.this, SelfPayoutActivity.class);
                            AllPayoutOptionsActivity.this.startActivity(intent);
                            AllPayoutOptionsActivity.this.finish();

                        } else {
                            Intent intent = new Intent(AllPayoutOptionsActivity.this, PayToBankActivity.class);
                            AllPayoutOptionsActivity.this.startActivity(intent);
                            AllPayoutOptionsActivity.this.finish();
                        }
                    }
                });
        RecyclerView recyclerView = (RecyclerView) getCachedView(ResourceIds.all_payout_options_recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "all_payout_options_recycler_view");
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        setupToolbar(toolbar);

        View findViewById = findViewById(R.id.appbar);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.appbar)");
        // This assignment is what lets getAppBarLayout return instead of throwing.
        appBarLayout = (AppBarLayout) findViewById;
    }



    /**
     * Creates the map on first use. On a miss it calls findViewById and stores the result under
     * the id. For example, the first call for the list id performs the lookup, and later calls
     * return the stored view. A null lookup result is also stored, but because get returns null
     * for it, the next call looks it up again.
     */
    public View getCachedView(int viewResource){

        if (viewCache == null){

            viewCache = new HashMap();
        }
        View caahedView = (View) viewCache.get(viewResource);
        if (caahedView == null){
            caahedView = findViewById(viewResource);
            viewCache.put(viewResource, caahedView);
        }
        return caahedView;
    }

    /**
     * Raw map from boxed resource ids to views; it stays null until the first getCachedView call.
     */
    public HashMap viewCache;

    /**
     * Binds each label string to a row with a name and an image. Taps go to the
     * OnServiceClickListener passed to the constructor, and the row's position selects the label.
     */
    public static final class PayoutOptionsAdapter extends RecyclerView.Adapter<AllPayoutOptionsActivity.PayoutOptionsAdapter.ServiceViewHolder> {
        public final List<String> serviceList;
        public final AllPayoutOptionsActivity.PayoutOptionsAdapter.OnServiceClickListener onClickListener;
        /**
         * A label that equals exactly "PayCode" gets the airtime background; every other label
         * gets the internet background.
         */
        public final String payCodeLabel;

        public PayoutOptionsAdapter(List<String> serviceList, AllPayoutOptionsActivity.PayoutOptionsAdapter.OnServiceClickListener onClickListener) {
            super();
            Intrinsics.checkParameterIsNotNull(serviceList, "serviceList");
            Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
            this.serviceList = serviceList;
            this.onClickListener = onClickListener;
            this.payCodeLabel = "PayCode";
        }

        public final AllPayoutOptionsActivity.PayoutOptionsAdapter.OnServiceClickListener getOnClickListener() {
            return this.onClickListener;
        }

        @Override
        public void onBindViewHolder(ServiceViewHolder holder, int position) {

            Intrinsics.checkParameterIsNotNull(holder, "holder");
            final String serviceName = serviceList.get(position);

            // Only the image is clickable, not the whole row. Each bind replaces the listener left
            // on a recycled holder, so the captured name always matches the current position.
            holder.getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    getOnClickListener().onServiceSelected(serviceName);
                }
            });
            holder.getNameView().setText(serviceName);

            if (Intrinsics.areEqual(serviceName, payCodeLabel)) {
                holder.getImageView().setImageResource(R.drawable.bg_service_airtime);
            } else {
                holder.getImageView().setImageResource(R.drawable.bg_service_internet);
            }

        }

        @Override
        public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int p1) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
            // still applying the parent's layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_item_view_holder, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            return new ServiceViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return this.serviceList.size();
        }

        /**
         * Finds the name text view and the background image view once, when the holder is created,
         * so binding does no lookups.
         */
        public static final class ServiceViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final ImageView imageView;

            public final TextView getNameView() {
                return this.nameView;
            }

            public final ImageView getImageView() {
                return this.imageView;
            }

            public ServiceViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkParameterIsNotNull(itemView, "itemView");
                View findViewById = itemView.findViewById(R.id.textview_service_name);
                Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.textview_service_name)");
                nameView = (TextView)findViewById;
                View backgroundView = itemView.findViewById(R.id.imageview_background);
                Intrinsics.checkExpressionValueIsNotNull(backgroundView, "itemView.findViewById(R.id.imageview_background)");
                imageView = (ImageView)backgroundView;
            }
        }

        /**
         * Receives the label text of the tapped row, not its position.
         */
        public interface OnServiceClickListener {
            void onServiceSelected(String serviceName);
        }
    }


}
