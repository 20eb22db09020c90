/*
 * Collects a card number, CVV, expiry date and PIN for one bank, checks them locally, and submits
 * them through kpayApi.addCard. Two text watchers reformat the card and expiry fields as the user
 * types. The card watcher also sets the shared verve flag, which decides which card-number check
 * validateAll runs. A successful submit branches on the returned auth URL: without one, verifyCard
 * opens a PaymentDialog; with one, an AuthFragment is shown and reports back through
 * onAuthCompleted. On success that opens the result screen, whose OK result finishes the host
 * activity.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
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
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.model.KpayBank;
import com.priralor.android.api.v5.AddCardPayload;
import com.priralor.android.ui.payment.TransactionResultActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class BankDetailsFragment extends BaseFragment implements View.OnClickListener, AuthFragment.Listener {
    public KpayBank bank;
    public BankDetailsBinding binding;

    /**
     * Set by CardNumberWatcher from the number's prefix and read by validateAll; while true the
     * watcher leaves the number unspaced. It stays true until the field is cleared or a Visa or
     * Mastercard prefix is seen at length one or two.
     */
    public Boolean verve = false;
    /**
     * Single instances, so the card watcher can detach and reattach itself around its own setText,
     * and its stripSpaces can be reused when the payload is built.
     */
    public CardNumberWatcher cardNumberWatcher = new CardNumberWatcher();
    public ExpiryDateWatcher expiryWatcher = new ExpiryDateWatcher();

    public AuthFragment authFragment;


    /**
     * The bank travels in the arguments under the same key onSaveInstanceState writes, so
     * onViewCreated can read it from either bundle.
     */
    public static Fragment newInstance(KpayBank bank) {
        Fragment fragment = new BankDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_bank_data", bank);
        fragment.setArguments(args);

        return fragment;
    }

    @Override public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = BankDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("arg_bank_data", bank);
        super.onSaveInstanceState(outState);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A saved state takes precedence over the arguments. A new AuthFragment is created each
        // time the view is created and is reused for the auth step of the next submit.
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            bank = arguments.getParcelable("arg_bank_data");
        } else {
            bank = savedInstanceState.getParcelable("arg_bank_data");
        }

        authFragment = new AuthFragment();
        authFragment.setListener(this);

        setupToolbar();
        setupViews();
    }

    @Override public void onClick(View v) {
        BankDetailsBinding binding = this.binding;
        if (v == binding.cvvHelpButton) {
            ErrorDialog.newInstance(getString(R.string.cvv_help_dialog_title),
                    getString(R.string.cvv_help_dialog_text)).show(getFragmentManager());
        } else if (v == binding.addCardButton) {
            hideKeyboard();
            // validateAll stops at the first failing check, so only one field error shows at a
            // time and nothing is sent.
            if (!validateAll()) return;

            AddCardPayload payload = new AddCardPayload();
            payload.setBankId(bank.getId());
            // Spaces inserted by the watcher are removed, so "4111 1111 1111 1111" is sent as 16
            // digits.
            payload.setCardNumber(cardNumberWatcher.stripSpaces(binding.cardNumberEdit.getText().toString().trim()));
            payload.setCvv(binding.cvvEdit.getText().toString().trim());
            // Sent without the slash, as getExpiryDate returns it.
            payload.setExpiryDate(getExpiryDate());
            // The PIN is sent exactly as typed, without trimming.
            payload.setCardPin(binding.pinEdit.getText().toString());

            ProgressIndicator indicator = Indicator.createDialog(getContext(), true);
            kpayApi.addCard(payload).enqueue(new Callback<AddBankResult>(getContext(), indicator) {

                @Override public void onSuccess(AddBankResult data) {
                    String authUrl = data.getAuthUrl();
                    // A missing or empty auth URL means the card is confirmed directly through the
                    // payment dialog.
                    if(authUrl == null || authUrl.equals("")) {

                        verifyCard(data);
                    } else {

                        // The card needs an extra authentication step before it is added
                        Bundle args = new Bundle();
                        // The URL is handed over as the authUrl argument; the outcome returns
                        // through onAuthCompleted, the listener registered in onViewCreated.
                        args.putString("authUrl", authUrl);
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                        authFragment.setArguments(args);
                        ft.add(authFragment, authFragment.getTag());
                        ft.commit();
                    }

                }

                @Override public void onFailure(Response<JsonObject> response) {
                    showError(response);
                }
            });
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 111 is the one openResultScreen uses. An OK result from the result screen
        // closes the host activity, also with RESULT_OK, so whoever started it sees the card as
        // added.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void setupToolbar() {
        // The title is set on the bound toolbar first; installing it as the action bar needs the
        // activity, so that step is skipped while detached.
        binding.toolbar.setTitle(getStringResource(R.string.text_add_card));
        if (getActivity() == null) return;
        getBaseActivity().setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void setupViews() {
        loadBankLogo();

        binding.bankNameView.setText(bank.getName());
        binding.cvvHelpButton.setOnClickListener(this);
        binding.cardNumberEdit.addTextChangedListener(cardNumberWatcher);
        binding.expiryEdit.addTextChangedListener(expiryWatcher);
        binding.addCardButton.setOnClickListener(this);
    }

    public final void loadBankLogo() {
        DrawableTypeRequest request = Glide.with(this)
                .load(bank.getLogoUrl());

        // ALL keeps both the downloaded source and the resized image on disk, so reopening the
        // screen need not refetch the logo.
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        request.into(binding.bankLogoView);
    }

    public final void verifyCard(AddBankResult body) {
        PaymentDialog.Builder builder = new PaymentDialog.Builder(body.getRequestId());
        // Once the payment is verified, the cached user is refreshed through getUser and
        // UpdateUserCallback, and the dialog gets the same success string for both of its first
        // two arguments.
        builder.withVerifiedListener((dialog, result) -> {
            kpayApi.getUser(session.user().phone).enqueue(new UpdateUserCallback(getContext(), null, session));
            dialog.showResult(
                    getString(R.string.action_bar_title_add_card_result_success),
                    getString(R.string.action_bar_title_add_card_result_success),
                    null);
        });

        builder.show(getBaseActivity());
    }


    /**
     * The screen is opened with request code 111; its OK result is handled in onActivityResult.
     */
    public final void openResultScreen(String actionBarTitle, String message) {
        Intent intent = new Intent(getActivity(), TransactionResultActivity.class);
        intent.putExtra("status", 0);
        intent.putExtra("action_bar_title", actionBarTitle);
        intent.putExtra("title", message);
        intent.putExtra("message", (String) null);
        intent.putExtra("goto dashboard", true);
        startActivityForResult(intent, 111);
    }

    public final String getExpiryDate() {
        // Drops the slash, so a field holding MM/YY yields MMYY.
        return binding.expiryEdit.getText().toString().trim().replace("/", "").trim();
    }

    public final boolean validateAll() {
        boolean valid;
        if (verve)
            valid = validateVerveCardNumber() && validateCvv() && validateExpiry();
        else valid = validateCardNumber() && validateCvv() && validateExpiry();
        return valid;
    }

    public final boolean validateCvv() {
        // Fewer than three characters after trimming, including an empty field, fails.
        if (InputValidator.isEmptyOrShorterThan(binding.cvvEdit.getText().toString().trim(), 3)) {
            binding.cvvEdit.setError(getString(R.string.invalid_cvv));
            return false;
        }

        binding.cvvEdit.setError(null);
        return true;
    }

    public final boolean validateCardNumber() {
        // The length check counts the raw field text, spaces from the watcher included, so 13
        // digits shown as "4111 1111 1111 1" already make 16 characters. The digit check that
        // follows runs on the stripped number.
        if (InputValidator.isEmptyOrShorterThan(binding.cardNumberEdit.getText().toString(), 16)) {
            binding.cardNumberLayout.setErrorEnabled(true);
            binding.cardNumberLayout.setError(getStringResource(R.string.invalid_card_length));

            return false;
        }

        if (!InputValidator.isValidCardNumber(cardNumberWatcher.stripSpaces(binding.cardNumberEdit.getText().toString().trim()))) {
            binding.cardNumberLayout.setErrorEnabled(true);
            binding.cardNumberLayout.setError(getStringResource(R.string.invalid_credit_card_number));
            return false;
        }

        // Clearing the error and disabling it together also removes the space the error took in
        // the layout.
        binding.cardNumberLayout.setError(null);
        binding.cardNumberLayout.setErrorEnabled(false);

        return true;
    }

    public final boolean validateExpiry() {
        // A null from normalizeExpiry rejects the field without setting an error message.
        // Otherwise the result is split on "/" into month and year, and any parse or index failure
        // is caught and also rejects it.
        String normalized = StringUtils.normalizeExpiry(binding.expiryEdit.getText().toString().trim());
        if (normalized == null) return false;

        try {
            String month = normalized.split("/")[0];
            String year = normalized.split("/")[1];

            // For a year in the 2000s, dropping the first digit of the four-digit year leaves
            // "0YY", which parses to the same two-digit year the field holds.
            final Calendar calendar = Calendar.getInstance();

            // Compared against the two-digit year of the expiry field
            int currentYear = Integer.parseInt(String.valueOf(calendar.get(Calendar.YEAR)).substring(1));
            // Calendar.MONTH counts from zero, so one is added to compare with months 1 to 12.
            int currentMonth = Integer.parseInt(String.valueOf(calendar.get(Calendar.MONTH))) + 1;

            // A past year fails and a future year passes. In the current year the month must be
            // this month or later: month 03 passes when the current month is 3 and fails when it
            // is 4.
            if (Integer.parseInt(year) < currentYear) {
                binding.expiryEdit.setError(getString(R.string.card_has_expired));
            } else if (Integer.parseInt(year) == currentYear) {
                if (Integer.parseInt(month) >= currentMonth) {
                    binding.expiryEdit.setError(null);
                    return true;
                } else {
                    binding.expiryEdit.setError(getString(R.string.card_has_expired));
                }
            } else {
                binding.expiryEdit.setError(null);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached by every failing case, including caught exceptions.
        return false;
    }

    public final boolean validateVerveCardNumber() {
        // Verve numbers are not spaced by the watcher, so exactly 19 characters of raw text are
        // required.
        if (InputValidator.isEmptyOrShorterThan(binding.cardNumberEdit.getText().toString(), 19) ||
                InputValidator.isLongerThan(binding.cardNumberEdit.getText().toString(), 19)) {

            binding.cardNumberLayout.setErrorEnabled(true);
            binding.cardNumberLayout.setError(getStringResource(R.string.invalid_verve_card_length));

            return false;
        }

        binding.cardNumberLayout.setError(null);
        binding.cardNumberLayout.setErrorEnabled(false);

        return true;
    }

    /**
     * Detects the card type from the first digits and keeps non-Verve numbers grouped in fours,
     * updating the field icon and the verve flag.
     */
    public class CardNumberWatcher implements TextWatcher {

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public String stripSpaces(String text) {
            return text.replaceAll("\\s", "");
        }

        @Override public void afterTextChanged(Editable s) {
            String number = s.toString();

            // A Verve prefix (506, 507 or 650) is checked only at exactly three characters, so
            // text pasted in at a greater length skips it.
            if (number.length() == 3) {
                if (isVervePrefix(number)) {
                    verve = true;
                }
            }

            // The text is only rewritten when formatting changes it, which stops the loop once the
            // number is already spaced.
            if (number.length() >= 4) {
                if (!verve) {
                    String formatted = formatWithSpaces(number, 4);
                    if (!number.equalsIgnoreCase(formatted)) {
                        // The watcher is detached while setting the text; otherwise setText would
                        // call afterTextChanged again from inside itself. The cursor is then moved
                        // to the end.
                        binding.cardNumberEdit.removeTextChangedListener(cardNumberWatcher);
                        binding.cardNumberEdit.setText(formatted);
                        binding.cardNumberEdit.setSelection(formatted.length());
                        binding.cardNumberEdit.addTextChangedListener(cardNumberWatcher);
                    }
                }
            }

            // The length-one and length-two checks switch the flag back off and show the network's
            // icon at the end of the field.
            if (number.length() == 1) {
                if (isVisaPrefix(number)) {
                    verve = false;
                    VectorDrawableCompat drawableRight = VectorDrawableCompat.create(getResources(), R.drawable.visa_light, getContext().getTheme());
                    binding.cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                }
            }

            if (number.length() == 2) {
                if (isMastercardPrefix(number)) {
                    verve = false;
                    VectorDrawableCompat drawableRight = VectorDrawableCompat.create(getResources(), R.drawable.master_card_light, getContext().getTheme());
                    binding.cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                }
            }

            // Emptying the field resets the flag and removes any icon.
            if (number.length() == 0) {
                verve = false;
                binding.cardNumberEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        // Splits the digits into a first block of "period" digits followed by blocks of four
        public final String formatWithSpaces(String ccNumber, int period) {
            String con = stripSpaces(ccNumber);
            int len = con.length();

            // Up to period digits nothing is inserted, and the stripped text is returned.
            if (len <= period) return con;

            List<String> spaces = new ArrayList<>();
            int[] indices = {0, 0, 0};

            spaces.add(" ");
            indices[0] = 4;
            spaces.add(" ");
            indices[1] = 4;
            spaces.add(" ");
            indices[2] = 4;

            int indexOne = period;

            // With period 4, "41112" yields "4111", "2" and two empty blocks; the final trim drops
            // the trailing spaces, giving "4111 2". Sixteen digits give "4111 1111 1111 1111", and
            // digits beyond period plus twelve are not included.
            String one = con.substring(0, indexOne);
            // Each end index is clamped to len, so short input gives empty blocks instead of an
            // index exception.
            String two = con.substring(indexOne, indexOne + indices[0] > len ? len : indexOne + indices[0]);
            String three = con.substring(indexOne + indices[0] > len ? len : indexOne + indices[0], (indexOne + indices[0]) + indices[1] > len ? len : (indexOne + indices[0]) + indices[1]);
            String four = con.substring(((indexOne + indices[0]) + indices[1]) > len ? len : ((indexOne + indices[0]) + indices[1]), (((indexOne + indices[0]) + indices[1]) + indices[2]) > len ? len : (((indexOne + indices[0]) + indices[1]) + indices[2]));

            return String.format("%s%s%s%s%s%s%s", one, spaces.get(0), two, spaces.get(1), three, spaces.get(2), four).trim();
        }

        public final boolean isVervePrefix(String text) {
            return text.matches("^(?:50[6-7]|650)$");
        }

        public final boolean isVisaPrefix(String text) {
            return text.equals("4");
        }

        public final boolean isMastercardPrefix(String text) {
            // Called only at length two; a value from 51 to 55 counts as Mastercard.
            int number = Integer.parseInt(text);
            return (number >= 51 && number <= 55);
        }
    }

    public final void showError(Response<JsonObject> response) {
        // The no-internet code, or any non-empty code, gets a short toast. Only a null or empty
        // code leads to the error dialog with the general title.
        if ("E000..NO INTERNET".equals(response.getCode())) {
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(response.getCode())) {
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            ErrorDialog.newInstance(
                    getString(R.string.error_title_general),
                    response.getMessage())

                    .show(getFragmentManager());
        }
    }

    @Override
    public void onAuthCompleted(String responseCode, String authMessage, final int reference) {
        // The auth fragment is dismissed first, whatever the outcome.
        authFragment.dismiss();

        // The code is compared with "successful" ignoring case. On success the cached user is
        // refreshed and the result screen opened; anything else gets a fixed error message.
        if (responseCode.toLowerCase().equals("successful")) {

            kpayApi.getUser(session.user().phone).enqueue(new UpdateUserCallback(getContext(), null, session));
            openResultScreen(
                    getString(R.string.action_bar_title_add_card_result_success),
                    getString(R.string.action_bar_title_add_card_result_success));

        } else {
            ErrorDialog.newInstance(
                    getString(R.string.error_title_general),
                    "Could not successfully add card")
                    .show(getFragmentManager());
        }


    }

    /**
     * Steers the expiry field toward MM/yy as the month is typed. previousText holds the last text
     * the watcher saw, so it can tell a deleted slash from a typed digit.
     */
    public class ExpiryDateWatcher implements TextWatcher {

        public String previousText = "";

        public ExpiryDateWatcher() {
            new SimpleDateFormat("MM/yy");
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        public void afterTextChanged(Editable s) {
            String enteredText = s.toString();
            Calendar tempCal = Calendar.getInstance();

            SimpleDateFormat enteredSDF = new SimpleDateFormat("MM/yy");
            try {
                // Text that already parses as MM/yy is left unchanged.
                tempCal.setTime(enteredSDF.parse(enteredText));
            } catch (ParseException e) {
                // Not a complete MM/yy date yet: insert or remove the separator as the month is typed
                if (s.length() == 2 && !previousText.endsWith("/")) {
                    // Two typed digits get the slash, so "05" becomes "05/". A month above 12 is
                    // replaced with "12", and because setText re-enters this watcher, the nested
                    // call turns that into "12/" and updates previousText.
                    if (Integer.parseInt(enteredText) <= 12) {
                        binding.expiryEdit.setText(binding.expiryEdit.getText().toString() + "/");
                        binding.expiryEdit.setSelection(binding.expiryEdit.getText().toString().length());
                    }
                    else {
                        binding.expiryEdit.setText("12");
                        binding.expiryEdit.setSelection(binding.expiryEdit.getText().toString().length());
                    }
                }
                else if (s.length() == 2 && previousText.endsWith("/")) {
                    // Two characters after a slash mean the slash was just deleted, as when "05/"
                    // becomes "05". The field is then cut to its first digit, "0".
                    if (Integer.parseInt(enteredText.replace("/", "")) <= 12) {
                        binding.expiryEdit.setText(binding.expiryEdit.getText().toString().substring(0, 1));
                        binding.expiryEdit.setSelection(binding.expiryEdit.getText().toString().length());
                    }
                    else {
                        binding.expiryEdit.setText("12");
                        binding.expiryEdit.setSelection(binding.expiryEdit.getText().toString().length());
                    }
                }
                else if (s.length() == 1 && Integer.parseInt(enteredText) > 1) {
                    binding.expiryEdit.setText("0" + binding.expiryEdit.getText().toString() + "/");
                    binding.expiryEdit.setSelection(binding.expiryEdit.getText().toString().length());
                }
                previousText = binding.expiryEdit.getText().toString();
            }
        }
    }
}
