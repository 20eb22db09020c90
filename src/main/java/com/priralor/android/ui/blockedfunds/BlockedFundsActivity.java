/*
 * Shows the blocked-funds screen: inflates the layout through data binding, sets up the toolbar
 * with a title and an up arrow, and adds BlockedFundsFragment into the container on first
 * creation.
 */
package com.priralor.android.ui.blockedfunds;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import unnamed.BlockedFundsBinding;
import unnamed.BlockedFundsFragment;
import android.support.v4.app.FragmentTransaction;

public class BlockedFundsActivity extends BaseActivity {
    /**
     * Kept after onCreate so the generated view references, such as toolbarLayout.toolbar, stay
     * reachable from this activity.
     */
    public BlockedFundsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_blocked_funds);
        setupToolbar(binding.toolbarLayout.toolbar);

        // A restored instance gets its fragment back from the fragment manager, so adding it again
        // would stack a second copy under the same tag.
        if (savedInstanceState == null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            BlockedFundsFragment fragment = BlockedFundsFragment.newInstance();
            ft.add(R.id.container, fragment, "blocked_fund_history");
            ft.commit();
        }
    }

    /**
     * The title and up arrow are set only when setSupportActionBar actually produced an action
     * bar.
     */
    public final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.title_blocked_funds));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
