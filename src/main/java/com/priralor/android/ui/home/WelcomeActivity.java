/*
 * Greets the logged-in user by first name and offers a button to add banking details. The button
 * starts that screen and closes this one. dismiss closes with a cancelled result, and every finish
 * plays a fade transition.
 */
package com.priralor.android.ui.home;

import android.databinding.DataBindingUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.api.model.UserData;
import com.priralor.android.ui.bankdetails.AddBankingDetailsActivity;
import com.priralor.android.ui.base.BaseActivity;

import unnamed.ViewBindingWithButtonText;

public class WelcomeActivity extends BaseActivity {

    public ViewBindingWithButtonText binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);

        final UserData user = session.user();
        binding.text.setText(getString(R.string.message_welcome, user.firstName));

        // Finishing right after starting the next screen keeps the welcome screen out of the back
        // stack.
        binding.button.setOnClickListener(v -> {
            startActivity(AddBankingDetailsActivity.createIntent(this, "add_payment_details"));
            finish();
        });
    }

    /**
     * Sets RESULT_CANCELED before finishing so a caller that started this screen for a result sees
     * a cancellation.
     */
    public void dismiss(View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Every finish, from the button, dismiss or elsewhere, gets the fade in and out transition,
     * which must come right after super.finish to apply.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
