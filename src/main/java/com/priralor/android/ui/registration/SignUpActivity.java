/*
 * Starts sign-up with a SignUpNameFragment and keeps the details collected so far in a static map.
 * A copy of that map goes into the saved state, is put back in onCreate after recreation, and the
 * map is cleared in onDestroy.
 */
package com.priralor.android.ui.registration;

import android.os.Bundle;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import java.util.HashMap;

import android.support.v4.app.FragmentTransaction;
import unnamed.SignUpNameFragment;

public class SignUpActivity extends BaseActivity {

    public static HashMap<String, String> userDetails = new HashMap<>();

    /**
     * A public void method that takes a View is the form Android's XML onClick attribute calls.
     * The click is passed on only when the name fragment is attached under its class-name tag.
     */
    public void handleTermsAndConditionsLinkClick(View v) {
        SignUpNameFragment signUpNameFragment =
                (SignUpNameFragment) getSupportFragmentManager().findFragmentByTag(SignUpNameFragment.class.getName());
        if (signUpNameFragment != null) signUpNameFragment.openTermsAndConditions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_sign_up);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle signUpDetails = null;
            transaction.replace(R.id.container, SignUpNameFragment.newInstance(signUpDetails), SignUpNameFragment.class.getName());
            transaction.commit();
        } else {
            // onDestroy clears the shared map before the activity is recreated, so the copy in the
            // bundle is what brings the details back.
            userDetails = (HashMap<String, String>) savedInstanceState.getSerializable("user_details");
        }
    }

    public
    @Override
    void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("user_details", new HashMap<>(userDetails));
    }

    @Override
    public void onDestroy() {
        userDetails.clear();
        super.onDestroy();
    }
}
