/*
 * Looks up the card in the session by the id from the intent and chooses between the expired and
 * expiring title and message. Adding a card starts AddBankingDetailsActivity and closes this
 * screen at once. Removal first asks for confirmation in an ErrorDialog, then calls deleteCard
 * with an indicator dialog; on success it starts a user reload and finishes with RESULT_OK. On
 * failure the reply goes to handleError and the screen stays open.
 */
package com.priralor.android.ui.bankdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.model.Card;
import com.priralor.android.api.v5.DeleteCardV5Payload;
import com.priralor.android.ui.base.BaseActivity;

import unnamed.AddBankResult;
import unnamed.DateUtils;
import unnamed.ErrorDialog;

/**
 * A card that has expired or expires soon: shows the card and lets the user add a new card
 * (AddBankingDetailsActivity in "add_card" mode) or remove this one (KpayApi.deleteCard, then the
 * user is reloaded and the screen closes with RESULT_OK).
 */
public class ExpiredCardActivity extends BaseActivity {
    public static final String EXTRA_CARD_ID = "card_id";

    /**
     * Taken from the intent for removeCard. It may be null, in which case no card is found and the
     * remove button is hidden, so removeCard is never reached.
     */
    public String cardId;

    public static Intent createIntent(Context context, String cardId) {
        Intent intent = new Intent(context, ExpiredCardActivity.class);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired_card_details);
        cardId = getIntent().getStringExtra(EXTRA_CARD_ID);
        Card card = cardId == null ? null : session.findCardByCardId(cardId);
        // The flag picks both the title and the message strings; a missing card gives false, so
        // the title then reads as expiring.
        boolean expired = card != null && DateUtils.isMonthEndBeforeToday(card.getExpiryDate());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(expired ? R.string.account_title_card_expired : R.string.account_title_card_expiring));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView messageText = findViewById(R.id.text_expired);
        Button removeButton = findViewById(R.id.button_delete_card);
        if (card != null) {
            // The message takes three format arguments in this order: bank name, card number and
            // formatted expiry.
            messageText.setText(getString(expired ? R.string.account_message_card_expired : R.string.account_message_card_expiring,
                    card.getBankName(), card.getCardNumber(), DateUtils.formatMonthYear(card.getExpiryDate())));
            removeButton.setOnClickListener(v -> confirmRemoval());
        } else {
            // The card is no longer in the session (removed elsewhere): only a new one can be added.
            messageText.setText(R.string.account_message_card_not_found);
            removeButton.setVisibility(View.GONE);
        }

        Button addButton = findViewById(R.id.button_add_card);
        addButton.setOnClickListener(v -> {
            // Finishes right after starting the add flow without setting a result, so the screen
            // that opened this one gets RESULT_CANCELED.
            startActivity(AddBankingDetailsActivity.createIntent(this, "add_card"));
            finish();
        });
    }

    public final void confirmRemoval() {
        // Nothing is deleted until the user confirms, and the confirm listener is what calls
        // removeCard.
        new ErrorDialog.ErrorDialogBuilder()
                .setTitle(getString(R.string.account_title_remove_card))
                .setMessage(getString(R.string.account_message_remove_card))
                .setButtonText(getString(R.string.account_remove))
                .setOnConfirmListener(this::removeCard)
                .build()
                .show(getSupportFragmentManager());
    }

    public final void removeCard() {
        // Uses the cardId read in onCreate, which is non-null here because the remove button is
        // only wired when a card was found.
        kpayApi.deleteCard(new DeleteCardV5Payload(cardId)).enqueue(
                new Callback<AddBankResult>(this, Indicator.createDialog(this, false)) {
                    @Override
                    public void onSuccess(AddBankResult result) {
                        // The user reload is queued without waiting for it, and the screen
                        // finishes at once, so the caller can get RESULT_OK before the session's
                        // card list is updated.
                        kpayApi.getUser(session.user().phone).enqueue(new UpdateUserCallback(ExpiredCardActivity.this, null, session));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Response<JsonObject> response) {
                        // finish runs only on success, so after a failure the screen stays open
                        // and the user can try again.
                        handleError(response);
                    }
                });
    }
}
