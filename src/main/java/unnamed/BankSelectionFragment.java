/*
 * Lets the user pick a bank from a list fetched from the payment API. Depending on the "action"
 * argument, it then either submits an account number and date of birth to add the bank or mandate,
 * or moves on to a bank details screen. onViewCreated restores the chosen bank and birth date from
 * saved state, reads the action, and then sets up the toolbar and the views. onBankSelected
 * decides whether the account-number and birth-date fields are shown. The submit click validates
 * the form and chooses between submitBank and openNextStep using the same action and mandate rules
 * as validateForm.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.model.KpayBank;
import com.priralor.android.api.v5.AddBankPayload;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;

public class BankSelectionFragment extends BaseFragment implements View.OnClickListener {

    public AddBankBinding binding;
    /**
     * Flow name taken from the arguments; the code checks for add_bank, add_card,
     * add_funding_source and add_payment_details to pick the title, the visible fields and whether
     * submit calls the API.
     */
    public String action;
    /**
     * Chosen birth date in epoch milliseconds; 0 means none, which validateDob rejects and
     * onSaveInstanceState does not store.
     */
    public long selectedDobMillis;
    public KpayBank selectedBank;
    /**
     * Cache filled by the first successful getAllBanks call; while it is null or empty, each tap
     * on the bank field fetches again.
     */
    public ArrayList<KpayBank> banks;

    public static Fragment newInstance(Bundle extras) {
        Fragment fragment = new BankSelectionFragment();
        // A null extras bundle becomes an empty one, so getArguments() in onViewCreated is not
        // null and a missing action simply reads as null.
        fragment.setArguments(extras == null ? new Bundle() : extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddBankBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onViewCreated.
        if (selectedBank != null)
            outState.putParcelable("arg_selected_bank", selectedBank);
        if (selectedDobMillis != 0) {
            outState.putLong("arg_selected_dob", selectedDobMillis);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            this.selectedBank = savedInstanceState.getParcelable("arg_selected_bank");
            // getLong yields 0 when the key was never stored, which is the same "no date" value
            // the field uses.
            this.selectedDobMillis = savedInstanceState.getLong("arg_selected_dob");
        }

        // The action must be read before setupActionBar and initViews, because both branch on it.
        this.action = getArguments().getString("action");
        setupActionBar();
        initViews();
    }

    public final void initViews() {
        // With a restored bank this refills its name and field visibility; with null it shows the
        // select-bank prompt.
        onBankSelected(this.selectedBank);

        this.binding.layout.submitButton.setOnClickListener(this);
        this.binding.layout.bankInput.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AddBankLayoutBinding view = binding.layout;
        if (v == view.bankInput) {
            // Banks are fetched once and reused for later picker openings
            if (this.banks == null || this.banks.isEmpty()) {
                ProgressIndicator progressIndicator = Indicator.createDialog(getContext(), true);
                kpayApi.getAllBanks().enqueue(new Callback<List<KpayBank>>(getContext(), progressIndicator) {
                    @Override
                    public void onSuccess(List<KpayBank> result) {
                        // Keeps a copy of the result so later picker openings skip the network
                        // call.
                        BankSelectionFragment.this.banks = new ArrayList<>(result);
                        showBankPicker(BankSelectionFragment.this.banks);
                    }

                    @Override
                    public void onFailure(Response<JsonObject> error) {
                        showError(error);
                    }
                });
            } else {
                showBankPicker(this.banks);
            }
        } else if (v == view.submitButton) {
            hideKeyboard();
            if (!validateForm())
                return;

            // True only in the funding-source or payment-details flows with a mandate bank. For
            // example, add_payment_details with a bank whose isMandate is false goes to
            // openNextStep. selectedBank is non-null here because validateForm has already passed.
            boolean mandate = Arrays.asList("add_funding_source", "add_payment_details").contains((action)) && validateBank() && selectedBank.isMandate();
            boolean bank = "add_bank".equals(action);
            if (mandate || bank)
                submitBank();
            else
                openNextStep(selectedBank);
        }
    }

    public final void openNextStep(KpayBank bank) {
        Fragment nextFragment = BankDetailsFragment.newInstance(bank);
        replaceFragment(R.id.container, nextFragment, R.anim.enter_from_right, R.anim.exit_from_left, R.anim.enter_from_left, R.anim.exit_from_right, true);
    }

    public final void submitBank() {
        String dob_text = DateUtils.formatMillis(selectedDobMillis, "yyyy-MM-dd");

        AddBankPayload payload = new AddBankPayload();
        // The account name comes from the session user, not from any input field.
        payload.setAccountName(session.fullName());
        payload.setAccountNumber(binding.layout.accountNumberInput.getText().toString().trim());
        payload.setBankId(selectedBank.getId());
        payload.setDob(dob_text);

        // Mandate banks go to addMandate and others to addBank, both with the same payload.
        Call<Response<AddBankResult>> call = selectedBank.isMandate() ? kpayApi.addMandate(payload) : kpayApi.addBank(payload);

        ProgressIndicator indicator = Indicator.createDialog(getContext(), true);
        call.enqueue(new Callback<AddBankResult>(getContext(), indicator) {
            @Override
            public void onSuccess(AddBankResult result) {
                notifyAddResult(result);
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                showError(error);
            }
        });
    }

    public final void showBankPicker(ArrayList<KpayBank> banks) {
        ArrayList<KpayBank> filteredBanks = copyBanks(banks);
        ArrayList<String> bankNames = bankNames(filteredBanks);

        // The activity check comes after the lists are built; without an attached activity no
        // dialog is shown.
        if (getActivity() == null)
            return;

        // The picked position indexes filteredBanks, which lines up with bankNames because both
        // lists keep the same order.
        ListDialog.newInstance(bankNames, getString(R.string.select_bank_prompt), (position, value) -> onBankSelected(filteredBanks.get(position))).show(getFragmentManager());
    }

    public final void onBankSelected(KpayBank bank) {
        if (bank != null) {
            this.selectedBank = bank;
            this.binding.layout.bankInput.setText(bank.getName());
            // Clears any earlier "select a bank" error on the field.
            validateBank();
        } else {
            this.binding.layout.bankInput.setText(R.string.select_bank_prompt);
        }

        // The card flow returns before setupForm, so its field visibility is left as the layout
        // defines it.
        if ("add_card".equalsIgnoreCase(action)) {
            return;
        }

        if ("add_bank".equals(action)) {
            // In add_bank the account and birth-date fields appear as soon as any bank is chosen.
            setupForm(bank != null);
        }
        if ("add_funding_source".equals(action) || "add_payment_details".equals(action)) {
            // In these flows the fields appear only for a mandate bank; a non-mandate bank or no
            // bank hides them.
            setupForm(bank != null && bank.isMandate());
        }
    }

    public final void setupForm(boolean visible) {
        this.binding.layout.accountNumberLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.binding.layout.dobLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A date of birth already chosen, including one restored after recreation, is kept;
        // otherwise the stored user value is used.
        if (selectedDobMillis != 0) {
            this.binding.layout.dobInput.setText(DateUtils.formatMillis(selectedDobMillis, "yyyy-MM-dd"));
        } else {
            this.binding.layout.dobInput.setText(session.user().dob);
            // The stored user date is parsed as well, so validateDob passes without the user
            // opening the picker.
            selectedDobMillis = session.user().dob == null ? 0 : DateUtils.parseTime(session.user().dob, "yyyy-MM-dd");
        }
        this.binding.layout.accountNumberInput.setOnEditorActionListener((v, actionId, event) -> {
            // Non-down key events are ignored; a null event means an IME action and falls through.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
                return false;
            // Next or Enter on the account number moves the user to the date picker; returning
            // false keeps the default IME handling.
            if ((actionId == EditorInfo.IME_ACTION_NEXT || event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                showDatePicker();
            }
            return false;
        });
        this.binding.layout.dobInput.setOnClickListener(v -> showDatePicker());
    }

    public final ArrayList<KpayBank> copyBanks(ArrayList<KpayBank> banks) {
        ArrayList<KpayBank> temp = new ArrayList<>();
        for (KpayBank value : banks) {
            temp.add(value);
        }
        return temp;
    }

    public final ArrayList<String> bankNames(ArrayList<KpayBank> banks) {
        ArrayList<String> names = new ArrayList<>();
        for (KpayBank bank : banks) {
            names.add(bank.getName());
        }
        return names;
    }

    public final void showDatePicker() {
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
        Calendar date = Calendar.getInstance();
        // With no chosen date the picker opens on today, and the title shows a prompt instead of a
        // date.
        date.setTimeInMillis(selectedDobMillis > 0 ? selectedDobMillis : System.currentTimeMillis());
        String title = selectedDobMillis > 0 ? formatter.format(date.getTime()) : getString(R.string.prompt_select_birthday);
        int day = date.get(Calendar.DAY_OF_MONTH);
        int year = date.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and is passed unchanged to DatePickerHelper.
        int month = date.get(Calendar.MONTH);

        DialogFragment datePicker = DatePickerHelper.create(title, new DatePickerHelper.DateSetListener() {
            @Override
            public void onDateSet(long selectedDate) {
                setDob(selectedDate);
            }
        }, year, month, day);
        datePicker.show(getFragmentManager(), datePicker.getClass().getName());
    }

    public final void notifyAddResult(AddBankResult result) {
        PaymentDialog.Builder builder = new PaymentDialog.Builder(result.getRequestId());
        builder.withVerifiedListener((dialog, response) -> {
            // Refresh the cached user after the bank was added
            kpayApi.getUser(session.user().phone).enqueue(new UpdateUserCallback(getContext(), null, session));
            // Shows the success result with the message returned by the verification response.
            dialog.showResult(getString(R.string.action_bar_title_add_bank_result_success), getString(R.string.action_bar_title_add_bank_result_success), response.getMessage());
        });
        builder.show(getBaseActivity());
    }

    public final void setDob(long dob) {
        // A zero date clears the field text but leaves selectedDobMillis as it was.
        if (dob != 0) {
            selectedDobMillis = dob;
            binding.layout.dobInput.setText(DateUtils.formatMillis(selectedDobMillis, "yyyy-MM-dd"));
        } else {
            binding.layout.dobInput.setText("");
        }
        // Puts the cursor at the end of the new text.
        binding.layout.dobInput.setSelection(binding.layout.dobInput.getText().toString().length());
    }

    public final boolean validateForm() {
        boolean inMandateFlow = Arrays.asList("add_funding_source", "add_payment_details").contains((action));
        boolean bankValid = validateBank();
        // Example: add_funding_source with a mandate bank gives mandate true, so the account
        // number and birth date are checked too; with a non-mandate bank only the bank is checked.
        boolean mandate = inMandateFlow && bankValid && selectedBank.isMandate();
        boolean bank = "add_bank".equals(action);
        // Account number and date of birth are only checked when the bank itself is valid
        return bankValid && (!(mandate || bank) || (validateAccountNumber() && validateDob()));
    }

    public final boolean validateBank() {
        if (selectedBank == null) {
            binding.layout.bankLayout.setErrorEnabled(true);
            binding.layout.bankLayout.setError(getStringResource(R.string.error_select_bank));
            return false;
        } else {
            binding.layout.bankLayout.setErrorEnabled(false);
            binding.layout.bankLayout.setError(null);
            return true;
        }
    }

    public final boolean validateAccountNumber() {
        String accountNumber = binding.layout.accountNumberInput.getText().toString().trim();
        // The account number is rejected when InputValidator reports it empty or shorter than 10
        // characters after trimming.
        if (InputValidator.isEmptyOrShorterThan(accountNumber, 10)) {
            binding.layout.accountNumberLayout.setErrorEnabled(true);
            binding.layout.accountNumberLayout.setError(getStringResource(R.string.invalid_account_length));
            return false;
        } else {
            binding.layout.accountNumberLayout.setError(null);
            binding.layout.accountNumberLayout.setErrorEnabled(false);
        }
        return true;
    }

    public final boolean validateDob() {
        if (selectedDobMillis == 0) {
            binding.layout.dobLayout.setErrorEnabled(true);
            binding.layout.dobLayout.setError(getStringResource(R.string.error_invalid_date_of_birth));
            return false;
        } else {
            binding.layout.dobLayout.setErrorEnabled(false);
            binding.layout.dobLayout.setError(null);
            return true;
        }
    }

    public final void setupActionBar() {
        if (getActivity() == null)
            return;
        String title = null;
        // An action outside these four cases leaves title null when it is passed to formatTitle.
        switch (this.action) {
            case "add_bank": {
                title = getString(R.string.text_add_bank);
                break;
            }
            case "add_card": {
                title = getString(R.string.text_add_card);
                break;
            }
            case "add_funding_source": {
                title = getString(R.string.title_add_funding_source);
                break;
            }
            case "add_payment_details": {
                title = getString(R.string.add_payment_method);
                break;
            }
        }
        // The fragment's own toolbar becomes the activity's action bar, with the up arrow enabled.
        getBaseActivity().setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(formatTitle(title));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for request code 111 finishes the host activity, passing RESULT_OK on to its
        // caller.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void showError(Response<JsonObject> error) {
        // Only this exact error code gets a short toast with the server message; every other
        // failure opens a generic error dialog.
        if ("E000..NO INTERNET".equals(error.getCode())) {
            Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            ErrorDialog.newInstance(getString(R.string.error_title_general), getString(R.string.error_message_general)).show(getFragmentManager());
        }
    }
}
