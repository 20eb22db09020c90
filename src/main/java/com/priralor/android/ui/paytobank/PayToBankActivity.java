/*
 * Shows the pay-to-bank screen. It sets the layout and a toolbar with an up arrow, then places a
 * PayToBankFragment, built with null arguments, in the container.
 */
package com.priralor.android.ui.paytobank;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import android.support.v4.app.FragmentTransaction;
import unnamed.PayToBankFragment;

public class PayToBankActivity extends BaseActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_to_bank);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, PayToBankFragment.newInstance(null), PayToBankFragment.class.getSimpleName());
            transaction.commit();
        }
    }
}
