/*
 * Shows the outcome of a transaction, taken from intent extras: an action bar title, a status, and
 * an optional title and message. onCreate builds the views first, because showSuccess and
 * showError write into the fields that initViews fills. Back reports RESULT_OK to the caller. Up
 * and the return button both go through returnToDashboard, which either opens the main screen or
 * backs out the same way as Back.
 */
package com.priralor.android.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.home.MainActivity;

public class TransactionResultActivity extends BaseActivity {

    /**
     * Values of the "status" extra. Any other value matches neither branch in onCreate, so no
     * result text is set and the layout's defaults stay.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_ERROR = 1;

    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;
    public Button returnButton;

    @Override public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            returnToDashboard();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_result);

        Intent intent = getIntent();

        String actionBarTitle = intent.getStringExtra("action_bar_title");
        initViews(actionBarTitle);

        // A missing status defaults to 1, so an intent without it is shown as an error.
        int transactionStatus = intent.getIntExtra("status", 1);
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");

        if (transactionStatus == STATUS_SUCCESS) {
            showSuccess(title, message);
        } else if (transactionStatus == STATUS_ERROR) {
            showError(title, message);
        }
    }

    public final void showError(@Nullable String title, @Nullable String message) {
        iconView.setImageResource(R.drawable.ic_error);
        setResultText(title, message);
    }

    /**
     * Success keeps whatever icon the layout declares; only the error path swaps in ic_error.
     */
    public final void showSuccess(@Nullable String title, @Nullable String message) {
        setResultText(title, message);
    }

    public final void returnToDashboard() {
        Intent intent = getIntent();
        // Defaults to true, so a caller must pass false explicitly to get plain back navigation
        // instead of the main screen.
        boolean gotoDashboard = intent.getBooleanExtra("goto dashboard", true);

        if (gotoDashboard) {
            // update_user has the dashboard fetch the user again, so balances show the payment.
            startActivity(MainActivity.newIntent(this));
        } else {
            // onBackPressed sets RESULT_OK again, so on this path the caller sees OK.
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    /**
     * Must run before showSuccess or showError; until then titleView, messageView and iconView are
     * null.
     */
    public final void initViews(String actionBarTitle) {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(formatTitle(actionBarTitle));
        actionBar.setDisplayHomeAsUpEnabled(true);

        returnButton = (Button) findViewById(R.id.button_return_to_dashboard);
        titleView = (TextView) findViewById(R.id.textview_payment_result_title);
        messageView = (TextView) findViewById(R.id.textview_payment_result_message);
        iconView = (ImageView) findViewById(R.id.imageview_result_icon);

        returnButton.setOnClickListener(view -> returnToDashboard());
    }

    public final void setResultText(@Nullable String title, @Nullable String message) {
        // A null title or message hides its view with GONE rather than leaving an empty line, and
        // nothing here makes the view visible again.
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }
}
