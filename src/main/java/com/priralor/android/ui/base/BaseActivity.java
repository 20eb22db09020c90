/*
 * Holds what every screen shares. onCreate copies the session and the API client out of the
 * application's component into fields before the platform's own onCreate runs, so subclasses can
 * use them from their own onCreate on. Titles go through getStringResource and formatTitle to get
 * the title font. Failed API calls end in handleError's dialog, and the toolbar's home item is
 * routed to navigateBack. Both tracking calls reach the tracker held by the component's
 * repository.
 */
package com.priralor.android.ui.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonObject;
import com.priralor.android.App;
import com.priralor.android.R;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.Response;
import com.priralor.android.api.Session;

import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.CustomTypefaceSpan;
import unnamed.ErrorDialog;

/**
 * Base of every screen activity: hands subclasses the session and the API from the app's
 * component, and shares the fragment, title, keyboard, error and tracking helpers.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Filled in onCreate and null before it, so subclass field initializers and constructors can't
     * use these two fields.
     */
    public Session session;
    public KpayApi kpayApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which may already restore fragments that reach for them.
        session = getAppComponent().getSession();
        kpayApi = getAppComponent().getKpayApi();
        super.onCreate(savedInstanceState);
    }

    /**
     * Looked up on each call rather than kept in a field, so callers always get the component App
     * holds at that moment.
     */
    public AppComponent getAppComponent() {
        return App.getInstance().getAppComponent();
    }

    /**
     * The string resource as a title in the app's title font (see formatTitle).
     */
    public CharSequence getStringResource(int resId) {
        return formatTitle(getString(resId));
    }

    /**
     * Sets the text in the font family named by R.string.base_title_font_family. A null title is
     * returned as is.
     */
    public CharSequence formatTitle(String title) {
        if (title == null) {
            return null;
        }
        // The family name is read from resources on each call and handed both to the span and to
        // Typeface.create.
        String family = getString(R.string.base_title_font_family);
        SpannableString styled = new SpannableString(title);
        // The span covers the whole text, from 0 to length. EXCLUSIVE_EXCLUSIVE means text later
        // inserted at either edge doesn't take the font.
        styled.setSpan(new CustomTypefaceSpan(family, Typeface.create(family, Typeface.NORMAL)),
                0, styled.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /**
     * Puts the fragment into R.id.container in place of the one shown there, tagged with its class
     * name so it can be found again with findFragmentByTag.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever was added to R.id.container before adding this fragment. Two
        // fragments of the same class get the same tag.
        transaction.replace(R.id.container, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            // A null back stack name. Back then reverses just this replace.
            transaction.addToBackStack(null);
        }
        // Plain commit runs the change later on the main thread, and it throws if called after the
        // activity's state has been saved.
        transaction.commit();
    }

    public void setToolbarTitle(int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(resId));
        }
    }

    /**
     * Lets the window draw the status bar background, so setStatusBarColor takes effect. Call
     * before setContentView.
     */
    public void setupWindow() {
        // Below Lollipop the window flags are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void hideKeyboard() {
        // With no focused view there is no window token to pass, so the call is skipped and the
        // keyboard stays as it is.
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hides the keyboard even when it was shown explicitly.
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Shows the message of a failed API response in an error dialog.
     */
    public void handleError(Response<JsonObject> response) {
        // The title is always the same base error string; the body is whatever getMessage returns
        // for this response.
        ErrorDialog.newInstance(getString(R.string.base_error_title), response.getMessage())
                .show(getSupportFragmentManager());
    }

    /**
     * Goes back as the back button does: pops the fragment back stack, or finishes the activity
     * when it is empty.
     */
    public void navigateBack() {
        onBackPressed();
    }

    /**
     * The toolbar's up arrow goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here. Other items go to the superclass, so subclasses that
        // override this still reach it through super.
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void trackScreen(String screenName) {
        getAppComponent().getRepository().tracker.trackScreen(screenName);
    }

    public void trackEvent(AnalyticsTracker event) {
        getAppComponent().getRepository().tracker.trackEvent(event);
    }
}
