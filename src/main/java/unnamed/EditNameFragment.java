/*
 * Lets the user edit their first and last name and send the change to the server. Once the view
 * exists, both fields are filled from the session user and one shared watcher enables submit only
 * while either trimmed name differs from the stored one. A submit click validates both fields,
 * showing per-field errors, and only then sends a name update behind a progress dialog. Success
 * shows a non-cancelable dialog whose action navigates back; failure shows a toast for the
 * no-internet code and a general error dialog otherwise.
 */
package unnamed;

import android.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.Session;
import com.priralor.android.api.v5.NameUpdatePayload;
import com.priralor.android.ui.base.BaseActivity;

public class EditNameFragment extends BaseFragment implements View.OnClickListener {

    public FragmentEditNameBinding binding;

    /**
     * Shared by both name fields, so editing either one re-checks the button against both names.
     */
    public final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable e) {
            String newFirstName = binding.firstNameInput.getText().toString().trim();
            String newLastName = binding.lastNameInput.getText().toString().trim();

            // Trimmed text is compared, so adding only spaces never enables submit; a null stored
            // name never equals the input, so any edit enables the button in that case.
            boolean fNameIsUnchanged = newFirstName.equals(getSessionForFirstName(EditNameFragment.this).user().firstName);
            boolean lNameIsUnchanged = newLastName.equals(getSessionForLastName(EditNameFragment.this).user().lastName);

            binding.submitButton.setEnabled(!fNameIsUnchanged || !lNameIsUnchanged);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the returned root is what the fragment shows.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_name, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBar();
        // Runs after onCreateView, since it needs the binding set there.
        bindUser();
    }

    public final void setupActionBar() {
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getStringResource(R.string.title_edit_name));
        }
    }


    public final void bindUser() {
        // Text is set before the watchers are added, so filling the fields triggers no check and
        // submit starts disabled.
        binding.firstNameInput.setText(StringUtils.nullToEmpty(session.user().firstName));
        binding.lastNameInput.setText(StringUtils.nullToEmpty(session.user().lastName));
        binding.firstNameInput.addTextChangedListener(nameWatcher);
        binding.lastNameInput.addTextChangedListener(nameWatcher);
        binding.submitButton.setEnabled(false);
        binding.submitButton.setOnClickListener(EditNameFragment.this);
    }

    @Override
    public void onClick(View view) {
        // The view check limits this listener to the submit button; nothing is sent unless both
        // fields pass validation.
        if (view == binding.submitButton && validateName()) {
            submitName();
        }
    }

    public final void submitName() {
        // Names are re-read and trimmed here, matching the values validation just checked.
        String firstName = binding.firstNameInput.getText().toString().trim();
        String lastName = binding.lastNameInput.getText().toString().trim();

        ProgressIndicator dialog = Indicator.createDialog(getContext(), false);
        NameUpdatePayload payload = new NameUpdatePayload();
        payload.setFirstName(firstName);
        payload.setLastName(lastName);

        kpayApi.requestNameUpdate(payload).enqueue(new Callback<SubscriptionResponse>(getContext(), dialog) {
            @Override
            public void onSuccess(SubscriptionResponse successBody) {
                ErrorDialog dialog = ErrorDialog.newInstance("Request Successful", successBody.getMessage(),
                        () -> getBaseActivity(EditNameFragment.this).navigateBack());
                // Marked non-cancelable; the action passed above calls navigateBack on the hosting
                // activity.
                dialog.setCancelable(false);
                dialog.show(EditNameFragment.this.getFragmentManager());
            }

            @Override
            public void onFailure(Response<JsonObject> errorBody) {
                //This is called when the no-internet status reaches the callback
                if ("E000..NO INTERNET".equals(errorBody.getCode())) {
                    Toast.makeText(EditNameFragment.this.getContext(), errorBody.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    ErrorDialog.newInstance(
                            EditNameFragment.this.getString(R.string.error_title_general),
                            EditNameFragment.this.getString(R.string.error_message_general))
                            .show(EditNameFragment.this.getFragmentManager());
                }
            }
        });
    }

    /**
     * Both validators always run, never short-circuited.
     */
    public final boolean validateName() {
        // both are run so that each field shows its own error
        boolean firstNameValid = validateFirstName();
        boolean lastNameValid = validateLastName();
        return firstNameValid && lastNameValid;
    }

    /**
     * Returns true only for non-blank text with no invalid characters; on success it clears the
     * error and turns the error area off, otherwise it sets the matching message and returns
     * false.
     */
    public final boolean validateFirstName() {
        String firstName = binding.firstNameInput.getText().toString().trim();

        if (StringUtils.isBlank(firstName)) {
            binding.firstNameLayout.setError(getStringResource(R.string.error_invalid_first_name));
        } else if (StringUtils.hasInvalidCharacters(firstName)) {
            binding.firstNameLayout.setErrorEnabled(true);
            binding.firstNameLayout.setError(getStringResource(R.string.error_invalid_char));
        } else {
            binding.firstNameLayout.setError(null);
            binding.firstNameLayout.setErrorEnabled(false);
            return true;
        }
        return false;
    }

    /**
     * Same rules as validateFirstName, applied to the last-name field and its own blank-name
     * message.
     */
    public final boolean validateLastName() {
        String lastName = binding.lastNameInput.getText().toString().trim();

        if (StringUtils.isBlank(lastName)) {
            binding.lastNameLayout.setError(getStringResource(R.string.error_invalid_last_name));
        } else if (StringUtils.hasInvalidCharacters(lastName)) {
            binding.lastNameLayout.setErrorEnabled(true);
            binding.lastNameLayout.setError(getStringResource(R.string.error_invalid_char));
        } else {
            binding.lastNameLayout.setError(null);
            binding.lastNameLayout.setErrorEnabled(false);
            return true;
        }
        return false;
    }

    /**
     * Static accessors let the anonymous watcher and the callback's lambda reach this fragment's
     * members.
     */
    public static BaseActivity getBaseActivity(EditNameFragment fragment) {
        return fragment.getBaseActivity();
    }

    /**
     * Both session accessors return the same field; the watcher reads the stored first and last
     * names through them.
     */
    public static Session getSessionForFirstName(EditNameFragment fragment) {
        return fragment.session;
    }

    public static Session getSessionForLastName(EditNameFragment fragment) {
        return fragment.session;
    }
}
