/*
 * Runs the card verification form. The card id arrives as an intent extra. onCreate builds the
 * message from the session's copy of that card. The verify button sends the trimmed amount through
 * validateAmount and then verifyCard. On success, the user details are requested again in the
 * background while a non-cancelable dialog waits on screen; only the dialog's action sets the
 * result and finishes. A failure goes to the shared handleError dialog.
 */
package com.priralor.android.ui.bankdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.model.Card;
import com.priralor.android.api.response.UserDetailsData;
import com.priralor.android.api.v5.VerifyCardPayload;
import com.priralor.android.ui.base.BaseActivity;

import unnamed.ErrorDialog;
import unnamed.StringUtils;

/**
 * Verifies a newly added card: a small amount was charged to it, and the user enters that amount
 * from the bank statement (KpayApi.verifyCard). On success the user is reloaded, so the card shows
 * as verified, and the screen closes with RESULT_OK.
 */
public class VerifyCardActivity extends BaseActivity {
    /**
     * Key of the card id extra. createIntent is the only writer shown and onCreate the only
     * reader.
     */
    public static final String EXTRA_CARD_ID = "card_id";

    /**
     * Null when the activity was started without the extra. verifyCard still passes it to the
     * request as it is.
     */
    public String cardId;
    public EditText amountInput;
    public TextInputLayout amountLayout;

    public static Intent createIntent(Context context, String cardId) {
        Intent intent = new Intent(context, VerifyCardActivity.class);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_card_form);
        cardId = getIntent().getStringExtra(EXTRA_CARD_ID);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.account_title_verify_card));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // With no id, or an id the session doesn't find, the generic message is shown instead of
        // the bank name and card number.
        Card card = cardId == null ? null : session.findCardByCardId(cardId);
        TextView messageText = findViewById(R.id.text_verify);
        messageText.setText(card != null
                ? getString(R.string.account_verify_card_message, card.getBankName(), card.getCardNumber())
                : getString(R.string.account_verify_card_message_no_card));

        amountLayout = findViewById(R.id.input_layout_verification_code);
        amountInput = findViewById(R.id.edit_verification_code);
        Button verifyButton = findViewById(R.id.button_verify);
        verifyButton.setOnClickListener(v -> {
            if (validateAmount()) {
                hideKeyboard();
                // Validation and the payload use the same trimmed text, and stripFormatting runs
                // on it only after validation has passed.
                verifyCard(StringUtils.stripFormatting(amountInput.getText().toString().trim()));
            }
        });
    }

    /**
     * Returns false and shows the error when the field is empty after trimming. Otherwise it
     * clears any earlier error and turns the error slot off, so a stale message never stays under
     * a valid amount.
     */
    public final boolean validateAmount() {
        if (StringUtils.isEmpty(amountInput.getText().toString().trim())) {
            amountLayout.setErrorEnabled(true);
            amountLayout.setError(getStringResource(R.string.account_error_enter_verification_amount));
            return false;
        }
        amountLayout.setError(null);
        amountLayout.setErrorEnabled(false);
        return true;
    }

    public final void verifyCard(String amount) {
        kpayApi.verifyCard(cardId, new VerifyCardPayload(amount)).enqueue(
                new Callback<UserDetailsData>(this, Indicator.createDialog(this, false)) {
                    @Override
                    public void onSuccess(UserDetailsData data) {
                        // The success dialog is shown without waiting for this refresh, which gets
                        // null in place of an indicator.
                        kpayApi.getUser(session.user().phone).enqueue(new UpdateUserCallback(VerifyCardActivity.this, null, session));
                        ErrorDialog dialog = ErrorDialog.newInstance(getString(R.string.account_title_card_verified),
                                getString(R.string.account_message_card_verified), () -> {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                });
                        // Not cancelable, so the dialog isn't dismissed around the action that
                        // sets RESULT_OK and finishes.
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager());
                    }

                    @Override
                    public void onFailure(Response<JsonObject> response) {
                        handleError(response);
                    }
                });
    }
}
