/*
 * Name step of a sign-up flow: it inflates a data-bound layout, installs the toolbar and an
 * underlined terms link, and wires the next button. A press validates first and last name, and
 * only on success copies name and referrer into the shared SignUpActivity.userDetails map and
 * swaps in the personal-details step. Validation writes its messages onto the input layouts, so
 * binding must be inflated before any validator or save method runs. onResume reapplies the status
 * bar colour and reports the screen to analytics each time the fragment comes back.
 */
package unnamed;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.registration.SignUpActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class SignUpNameFragment extends BaseFragment {

    /**
     * Set in onCreateView and null before it, so every method that reads it must run only once the
     * view exists.
     */
    public FragmentRegistrationNameBinding binding;

    public SignUpNameFragment() {
        // Required empty public constructor
    }

    public static SignUpNameFragment newInstance(final Bundle args) {
        SignUpNameFragment fragment = new SignUpNameFragment();
        // A null argument Bundle is replaced by an empty one, so fragments built here never have
        // null arguments.
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    public final boolean isInputValid() {
        boolean valid;
        String firstName = binding.content.firstNameInput.getText().toString().trim();
        String lastName = binding.content.lastNameInput.getText().toString().trim();

        // Both validators run before their results are combined, so a press with two bad fields
        // shows both errors at once instead of stopping at the first.
        boolean validFirstName = validateFirstName(firstName);
        boolean validLastName = validateLastName(lastName);

        valid = (validFirstName && validLastName);

        return valid;
    }

    public final void saveNameToSignUpData() {
        // Values are trimmed the same way isInputValid trims them; referrer is stored without any
        // validation and may be an empty string.
        SignUpActivity.userDetails.put("firstname", binding.content.firstNameInput.getText().toString().trim());
        SignUpActivity.userDetails.put("lastname", binding.content.lastNameInput.getText().toString().trim());
        SignUpActivity.userDetails.put("referrer", binding.content.referrerInput.getText().toString().trim());
    }

    public final void setupToolbar(Toolbar toolbar) {
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.textColorSecondaryDark));
        // The action bar is read back after setSupportActionBar so the title and up arrow go onto
        // the toolbar just installed.
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(formatTitle(getString(R.string.signup_for_priralor)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void openTermsAndConditions() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // The terms page opens in whichever app handles ACTION_VIEW for this address.
        browserIntent.setData(Uri.parse("https://www.paywallet.example/page/terms"));
        startActivity(browserIntent);
    }

    /**
     * Set up the terms and condition link
     */
    public final void setupTermsLink() {
//      Place underline under the terms and conditions link
        String termsString = getString(R.string.text_terms_and_conditions_link);
        SpannableString content = new SpannableString(termsString);
        // The span runs from index 0 to the string's length, so the whole label is underlined.
        content.setSpan(new UnderlineSpan(), 0, termsString.length(), 0);
        binding.content.termsLayout.termsLink.setText(content);
    }

    public final boolean validateFirstName(String name) {
        boolean valid;
        // The empty check comes before the character check, so input that StringUtils treats as
        // empty gets the enter-name message, not the invalid-character one.
        if (StringUtils.isEmpty(name)) {
            binding.content.firstNameLayout.setErrorEnabled(true);
            binding.content.firstNameLayout.setError(getStringResource(R.string.please_enter_first_name));
            valid = false;
        } else if (StringUtils.hasInvalidCharacters(name)) {
            binding.content.firstNameLayout.setErrorEnabled(true);
            binding.content.firstNameLayout.setError(getStringResource(R.string.error_invalid_char));
            valid = false;
        } else {
            // Disabling the error and clearing its text removes a message left from an earlier
            // failed press.
            binding.content.firstNameLayout.setErrorEnabled(false);
            binding.content.firstNameLayout.setError(null);
            valid = true;
        }
        return valid;
    }

    public final boolean validateLastName(String name) {
        boolean valid;
        if (StringUtils.isEmpty(name)) {
            binding.content.lastNameLayout.setErrorEnabled(true);
            binding.content.lastNameLayout.setError(getStringResource(R.string.please_enter_last_name));
            valid = false;
        } else if (StringUtils.hasInvalidCharacters(name)) {
            binding.content.lastNameLayout.setErrorEnabled(true);
            binding.content.lastNameLayout.setError(getStringResource(R.string.error_invalid_char));
            valid = false;
        } else {
            binding.content.lastNameLayout.setErrorEnabled(false);
            binding.content.lastNameLayout.setError(null);
            valid = true;
        }
        return valid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_name, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(binding.toolbar);
        setupTermsLink();
        // The next press advances only when isInputValid passes; it then saves the fields,
        // replaces the container with SignUpPersonalDetailsFragment using the four slide
        // animations, and logs the button click.
        binding.content.nextButton.setOnClickListener(v -> {
            if (isInputValid()) {
                saveNameToSignUpData();
                replaceFragment(R.id.container, SignUpPersonalDetailsFragment.newInstance(), R.anim.enter_from_right, R.anim.exit_from_left, R.anim.enter_from_left, R.anim.exit_from_right, true);
                trackEvent(AnalyticsTracker.buttonClick("Sign up", "Continue to Personal Details"));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume restores the status bar colour after returning from another
        // screen.
        setStatusBarColor(R.color.status_bar_signup_name);
        trackScreen("Sign up");
    }
}
