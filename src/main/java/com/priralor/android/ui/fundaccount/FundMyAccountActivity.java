/*
 * Hosts FundMyAccountFragment under a toolbar with an up arrow, using the plain layout and
 * findViewById rather than data binding.
 */
package com.priralor.android.ui.fundaccount;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import android.support.v4.app.FragmentTransaction;
import unnamed.FundMyAccountFragment;

public class FundMyAccountActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_my_account);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The fragment is created only on a fresh start; after recreation the fragment manager
        // restores it, and replace with the class-name tag keeps the container to one copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FundMyAccountFragment fragment = FundMyAccountFragment.newInstance(null);
            ft.replace(R.id.container, fragment, FundMyAccountActivity.class.getSimpleName());
            ft.commit();
        }
    }
}
