/*
 * Reads the mode from the launch intent, falls back to the default when there is none, and opens
 * BankSelectionFragment with the mode as its only argument; from there the fragments drive the
 * flow.
 */
package com.priralor.android.ui.bankdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import unnamed.BankSelectionFragment;

/**
 * Adds a way to pay: a bank account, a mandate or a card. The mode is handed to
 * BankSelectionFragment as its "action" argument: "add_bank", "add_card", "add_funding_source" or
 * "add_payment_details". The bank chosen there leads to the account form or to BankDetailsFragment
 * (card details); each step brings its own toolbar.
 */
public class AddBankingDetailsActivity extends BaseActivity {
    /**
     * The same key names both the intent extra and the fragment argument, so the value passes
     * through unchanged.
     */
    public static final String EXTRA_ACTION = "action";
    /**
     * The mode when the intent names none: the general flow, which takes any bank.
     */
    public static final String DEFAULT_ACTION = "add_payment_details";

    public static Intent createIntent(Context context, String mode) {
        Intent intent = new Intent(context, AddBankingDetailsActivity.class);
        // The mode is not checked here; a null mode falls back to DEFAULT_ACTION in onCreate.
        intent.putExtra(EXTRA_ACTION, mode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_banking_details);

        // After recreation the fragment manager restores the step that was showing.
        if (savedInstanceState == null) {
            // Read only on first creation; the restored fragment keeps the arguments it was
            // created with.
            String mode = getIntent().getStringExtra(EXTRA_ACTION);
            Bundle args = new Bundle();
            args.putString(EXTRA_ACTION, mode != null ? mode : DEFAULT_ACTION);
            showFragment(BankSelectionFragment.newInstance(args), false);
        }
    }
}
