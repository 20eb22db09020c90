package com.priralor.android.ui.login;

import android.support.v7.app.AppCompatActivity;

/**
 * The login screen, which the session timeout returns to.
 */
public class LoginActivity extends AppCompatActivity {
}
