/*
 * Hosts the issue-report screen. It makes the layout's toolbar the action bar with an up arrow. On
 * first creation only, if the launching intent carries a wallet transaction under
 * "arg_transaction", it copies that transaction into a new argument bundle and shows a
 * ReportIssueFragment built from it.
 */
package com.priralor.android.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.priralor.android.R;
import com.priralor.android.api.v5.wallet.WalletTransaction;
import com.priralor.android.ui.base.BaseActivity;

import unnamed.ReportIssueFragment;

public class ReportIssueActivity extends BaseActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_issue);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A restored activity skips this block, because the fragment manager brings back the
        // fragment shown before; adding another one would stack a duplicate.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // If the intent has no transaction extra, no fragment is shown and the screen stays
            // empty below the toolbar.
            if (intent.hasExtra("arg_transaction")) {
                WalletTransaction transaction = intent.getParcelableExtra(
                        "arg_transaction"
                );
                Bundle args = new Bundle();
                args.putParcelable("arg_transaction", transaction);
                ReportIssueFragment reportIssueFragment = ReportIssueFragment.newInstance(args);
                showFragment(reportIssueFragment, false);
            }
        }
    }
}
