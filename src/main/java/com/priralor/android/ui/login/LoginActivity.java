/*
 * Takes a phone number and PIN, checks both locally, then logs in through a chain of asynchronous
 * calls. submit validates and hides the keyboard, login makes sure app settings exist in the
 * session, and sendLogin posts a payload built from them. One progress indicator is created in
 * submit and passed down the chain, so it covers both requests. On success the session is written
 * before the home screen starts, and the stored phone pre-fills the field on the next fresh start.
 */
package com.priralor.android.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.config.AppSettingsData;
import com.priralor.android.api.v5.login.LoginData;
import com.priralor.android.api.v5.login.LoginPayload;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.home.MainActivity;
import com.priralor.android.ui.registration.SignUpActivity;

import unnamed.StringUtils;

/**
 * Login screen: phone number and PIN. A successful login stores the user and the remember-login
 * choice and opens the home screen in place of every screen below; a failed one shows the
 * server's message. App's session timeout returns here and skips this class by its simple name.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views are looked up once in onCreate; submit and the success callback read them later.
     */
    public TextInputLayout phoneLayout;
    public TextInputLayout pinLayout;
    public EditText phoneEditText;
    public EditText pinEditText;
    public CheckBox rememberCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.login_log_in));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        phoneLayout = (TextInputLayout) findViewById(R.id.text_input_layout_phone);
        pinLayout = (TextInputLayout) findViewById(R.id.text_input_layout_user_pin);
        phoneEditText = (EditText) findViewById(R.id.edit_text_phone_number);
        pinEditText = (EditText) findViewById(R.id.edit_text_user_pin);
        rememberCheckBox = (CheckBox) findViewById(R.id.checkbox_remember_login);
        // Both clickable views share onClick, which tells them apart by id.
        findViewById(R.id.button_login).setOnClickListener(this);
        findViewById(R.id.textview_sign_up_here).setOnClickListener(this);

        // Only on a fresh start: after recreation the views restore what the user typed.
        if (savedInstanceState == null && session.rememberLogin()) {
            phoneEditText.setText(session.loginInfo());
            rememberCheckBox.setChecked(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Login screen");
    }

    @Override
    public void onClick(View view) {
        // Any view other than the sign-up link counts as the login button, so any further view
        // registered with this listener would also submit.
        if (view.getId() == R.id.textview_sign_up_here) {
            startActivity(new Intent(this, SignUpActivity.class));
        } else {
            submit();
        }
    }

    /**
     * Checks both fields, marking every invalid one, and logs in only when both pass.
     */
    public final void submit() {
        String typedPhone = phoneEditText.getText().toString().trim();
        // The typed text decides the empty error and the normalized number decides the format
        // error. Only the normalized number is sent and stored.
        String phone = StringUtils.normalizePhoneNumber(typedPhone);
        String pin = pinEditText.getText().toString();

        // 0 means no error, which showError reads as valid.
        int phoneError = 0;
        if (typedPhone.isEmpty()) {
            phoneError = R.string.error_phone_number_cannot_be_empty;
        } else if (!StringUtils.isValidPhone(phone)) {
            phoneError = R.string.error_phone_number_must_be_11_digits;
        }
        // Both fields are checked before the results are combined, so one tap shows every field's
        // error instead of stopping at the first.
        boolean phoneValid = showError(phoneLayout, phoneError);
        boolean pinValid = showError(pinLayout, pin.isEmpty() ? R.string.error_enter_pin : 0);

        if (phoneValid && pinValid) {
            hideKeyboard();
            login(phone, pin, Indicator.createDialog(this, false));
        }
    }

    /**
     * Shows the error on the field, or clears it when resId is 0. Returns whether the field is
     * valid.
     */
    public final boolean showError(TextInputLayout layout, int resId) {
        // Example: resId 0 disables and clears the error and returns true.
        // R.string.error_enter_pin enables the error, sets the styled text and returns false.
        layout.setErrorEnabled(resId != 0);
        layout.setError(resId != 0 ? getStringResource(resId) : null);
        return resId == 0;
    }

    /**
     * The account type comes from the app settings, so they are fetched first when none are
     * stored; the indicator stays up from one call to the next.
     */
    public final void login(final String phone, final String pin, final ProgressIndicator indicator) {
        // When settings are already stored, no settings request is made and the login goes out at
        // once.
        if (session.appSettings() == null) {
            kpayApi.appSettings().enqueue(new Callback<AppSettingsData>(this, indicator, true) {
                @Override
                public void onSuccess(AppSettingsData appSettings) {
                    // Saved before sendLogin, which reads the account type from
                    // session.appSettings(); the other order would read null there.
                    session.saveAppSettings(appSettings);
                    sendLogin(phone, pin, indicator);
                }

                @Override
                public void onFailure(Response<JsonObject> error) {
                    // After a settings failure no login is sent; the user has to tap again.
                    handleError(error);
                }
            });
        } else {
            sendLogin(phone, pin, indicator);
        }
    }

    public final void sendLogin(final String phone, String pin, ProgressIndicator indicator) {
        LoginPayload payload = new LoginPayload();
        // Precondition: the stored settings carry an account type, since its id is read without a
        // null check.
        payload.accountTypeId(session.appSettings().getAccountType().id);
        payload.identifier(phone);
        // The server compares the PIN's SHA-256 hex; the PIN itself is never sent.
        payload.password(StringUtils.encrypt(pin));

        kpayApi.login(payload).enqueue(new Callback<LoginData>(this, indicator) {
            @Override
            public void onSuccess(LoginData data) {
                // The box is read when the reply arrives, not at tap time, so toggling it while
                // waiting changes what is stored.
                boolean remember = rememberCheckBox.isChecked();
                // The session is written before the home screen starts, so that screen finds the
                // user already saved.
                session.saveUser(data.user);
                session.setHasLoggedInAtLeastOnce(true);
                session.setRememberLogin(remember);
                // Unticking the box also forgets a phone number stored by an earlier login.
                session.setLoginInfo(remember ? phone : null);
                startActivity(MainActivity.createIntent(LoginActivity.this));
                // Also closes the landing screen below, so Back from home leaves the app.
                finishAffinity();
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                handleError(error);
            }
        });
    }
}
