/*
 * Runs a send-money screen that pays either a wallet, keyed by a phone number, or a bank account,
 * chosen through two radio buttons. The recipient field offers saved beneficiaries, and the text
 * watchers show the amount, comment and bank spinner once the recipient is long enough. Name
 * lookups and the Continue button's enabled state are driven by those listeners, which also fill
 * the shared fields selectedBank, amount and accountName. On Continue these fields pick a bank or
 * wallet transfer, and a successful call opens a payment dialog whose verification saves the
 * beneficiary. onCreate must bind the layout before setupViews runs, since every listener reads
 * binding.
 */
package com.priralor.android.ui.sendmoney;

import android.databinding.DataBindingUtil;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.NoOpCallback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.Session;
import com.priralor.android.api.config.SendMoney;
import com.priralor.android.api.config.Setting;
import com.priralor.android.api.config.Settings;
import com.priralor.android.api.model.BankTransferData;
import com.priralor.android.api.model.KpayBank;
import com.priralor.android.api.model.TransferData;
import com.priralor.android.api.model.UserSummarizedDetails;
import com.priralor.android.api.model.WalletTransferData;
import com.priralor.android.api.payload.BankTransferPayload;
import com.priralor.android.api.payload.BeneficiaryPayload;
import com.priralor.android.api.response.Beneficiary;
import com.priralor.android.api.v5.TransferPayload;
import com.priralor.android.ui.base.BaseActivity;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.ParseException;

import retrofit2.Call;

import unnamed.ActivitySendMoneyV2Binding;
import unnamed.BankAdapter;
import unnamed.BeneficiarySuggestionAdapter;
import android.support.v4.content.ContextCompat;
import unnamed.CurrencyFormatter;
import com.google.gson.JsonObject;
import unnamed.PayCodeUtils;
import unnamed.PaymentDialog;
import unnamed.StringUtils;
import unnamed.InputValidator;

public class SendMoneyV2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Suggestion source for the recipient field; its items are Beneficiary records whose value and
     * name fill the inputs when picked.
     */
    public BeneficiarySuggestionAdapter beneficiaryAdapter;
    public BankAdapter bankAdapter;
    public ActivitySendMoneyV2Binding binding;
    public Session session;
    public KpayApi kpayApi;
    /**
     * Bank chosen in the spinner, or null while the placeholder at position 0 is selected;
     * lookupAccountName and the bank transfer read its id.
     */
    public KpayBank selectedBank = null;
    /**
     * Last amount parsed by parseAmount, rounded to two decimals; an empty field leaves the
     * previous value in place.
     */
    public BigDecimal amount;
    /**
     * Account holder name from the bank lookup, passed to the bank transfer; a successful wallet
     * lookup sets it to an empty string.
     */
    public String accountName;
    /**
     * Bank name of the last beneficiary picked from the suggestions, matched against the session's
     * bank list by name.
     */
    public String bankName;


    public SendMoneyV2Activity() {
    }

    /**
     * Sends the recipient value and displayed name to be stored as a beneficiary; the result is
     * ignored through NoOpCallback, so a failed save is not reported.
     */
    public final void saveBeneficiary() {
        Settings settings = session.settings();
        String beneficiaryId = binding.recipientInput.getText().toString().trim();
        String beneficiaryName = binding.recipientNameInput.getText().toString().trim();
        BeneficiaryPayload beneficiaryPayload = new BeneficiaryPayload();
        // The request type comes from the session's send-money setting rather than from which
        // radio button is checked.
        beneficiaryPayload.setRequestType(((SendMoney) settings.getSendMoney().getValue()).getBeneficiaryId());
        beneficiaryPayload.setBeneficiaryValue(beneficiaryId);
        beneficiaryPayload.setBeneficiaryName(beneficiaryName);
        kpayApi.saveBeneficiary(beneficiaryPayload).enqueue(new NoOpCallback<>());
    }

    /**
     * Must run after binding is set and before any listener fires, because the API and session
     * fetched first are used by the adapters and every callback.
     */
    public final void setupViews() {
        kpayApi = getAppComponent().getKpayApi();
        session = getAppComponent().getSession();

        beneficiaryAdapter = BeneficiarySuggestionAdapter.create(this, kpayApi);
        // The two radio buttons keep each other opposite. setChecked with the button's current
        // state does not fire its listener, so the exchange stops after one round.
        binding.walletRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.bankRadioButton.setChecked(!isChecked);
            binding.accountDetailsLayout.setVisibility(View.VISIBLE);
        });
        // Only the bank option shows the spinner; unchecking it hides the spinner but leaves the
        // account details visible.
        binding.bankRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.walletRadioButton.setChecked(!isChecked);

            if (isChecked) {
                binding.bankSpinner.setVisibility(View.VISIBLE);
                binding.accountDetailsLayout.setVisibility(View.VISIBLE);
                binding.ivSelectContact.setVisibility(View.VISIBLE);
            } else {
                binding.bankSpinner.setVisibility(View.GONE);
            }


        });
        bankAdapter = BankAdapter.create(getBaseContext(), kpayApi, session);

        // Focusing the recipient field with no account type chosen only shows a prompt; otherwise
        // the details layout and contact icon appear and the suggestion list opens at once.
        binding.recipientInput.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                if (!binding.bankRadioButton.isChecked() && !binding.walletRadioButton.isChecked()) {
                    showSnackbar("Please Select the type of Account");
                } else {
                    binding.accountDetailsLayout.setVisibility(View.VISIBLE);
                    binding.ivSelectContact.setVisibility(View.VISIBLE);
                    ((AutoCompleteTextView) v).showDropDown();
                }
            }
        });

        // Tapping an already focused field does not fire the focus listener, so the click opens
        // the dropdown as well.
        binding.recipientInput.setOnClickListener(v -> {
            if (!binding.bankRadioButton.isChecked() && !binding.walletRadioButton.isChecked()) {
                showSnackbar("Please Select the type of Account");
            } else {
                ((AutoCompleteTextView) v).showDropDown();
            }
        });

        binding.recipientInput.setAdapter(beneficiaryAdapter);
        binding.recipientInput.addTextChangedListener(new RecipientTextWatcher());
        // Fills the recipient and name from the chosen beneficiary, then selects the matching bank
        // in the spinner and asks for its account name.
        binding.recipientInput.setOnItemClickListener((parent, view, position, id) -> {
            Beneficiary beneficiary = beneficiaryAdapter.getItem(position);
            bankName = beneficiary.getBankName();

            // Setting the text fires RecipientTextWatcher. For a 10-digit value with the bank
            // option checked, that resets the spinner to position 0, so the value is written
            // before the beneficiary's bank is selected and looked up below.
            binding.recipientInput.setText(beneficiary.getBeneficiaryValue());
            binding.recipientNameInput.setText(beneficiary.getBeneficiaryName());

            // Banks are matched on display name, so a beneficiary whose bank name is not in the
            // session's list leaves selectedBank as it was and triggers no lookup.
            for (KpayBank bank : session.getKpayBanks()) {
                if (bankName.equals(bank.getName())) {
                    selectedBank = bank;
                    binding.bankSpinner.setSelection(bankAdapter.getPosition(bank));
                    lookupAccountName();

                }
            }
        });

        binding.ivSelectContact.setOnClickListener(this);

        binding.bankSpinner.setAdapter(bankAdapter);
        // Choosing a real bank starts an account-name lookup for the current recipient text, and
        // every selection, placeholder included, rechecks the Continue button.
        binding.bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first entry is the placeholder, not a bank
                selectedBank = position == 0 ? null : bankAdapter.getItem(position);
                if (position != 0) {
                    lookupAccountName();
                }
                try {
                    updateContinueButton();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedBank = null;
            }
        });

        // Each amount edit reruns updateContinueButton through AmountTextWatcher.
        binding.amountInput.addTextChangedListener(new AmountTextWatcher());

        binding.btnContinue.setOnClickListener(this);
    }

    /**
     * The title is applied only when the support action bar exists, as it is null without a
     * toolbar.
     */
    public final void setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getStringResource(R.string.title_send_money));
        }
    }

    /**
     * Opens the system phone picker; request code 102 ties its result to onActivityResult. Without
     * an app that can handle the intent, nothing happens.
     */
    public final void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 102);
        }
    }

    /**
     * Posts a wallet transfer with the amount string already rounded to two decimals. On success
     * it decides whether the dialog offers OTP entry.
     */
    public final void sendWalletTransfer(String recipientId, String amount, String comment) {
        ProgressIndicator progressIndicator = Indicator.createDialog(this, false);
        TransferPayload transferPayload = new TransferPayload();
        transferPayload.setAmount(amount);
        transferPayload.setComment(comment);
        transferPayload.setRecipientId(recipientId);
        kpayApi.transfer(transferPayload).enqueue(
                new Callback<WalletTransferData>(this, progressIndicator) {
                    @Override
                    public void onSuccess(WalletTransferData walletTransferData) {
                        Setting<Integer> otpRequiredAmount = session.settings().getOtpRequiredAmount();
                        // OTP is requested when the threshold setting or its value is missing, or
                        // when the amount reaches it and the recipient id has 11 characters. With
                        // a threshold of 5000, "6000" to an 11-digit id asks for OTP, while "6000"
                        // to a 10-digit id or "4000" to any id does not.
                        boolean requestOtp = otpRequiredAmount == null || otpRequiredAmount.getValue() == null ||
                                (Float.parseFloat(amount) >= otpRequiredAmount.getValue().intValue()
                                        && walletTransferData.getRequest().getRecipientId().length() == 11);

                        showTransferResult(walletTransferData, requestOtp);
                    }

                    @Override
                    public void onFailure(Response<JsonObject> response) {
                        SendMoneyV2Activity.this.handleError(response);
                    }
                }
        );
    }

    /**
     * Posts a bank transfer with a fresh reference; the success dialog always offers OTP entry.
     */
    public final void sendBankTransfer(String accountNumber, String bankId, String amount, String comment, String accountName) {
        ProgressIndicator progressIndicator = Indicator.createDialog(this, false);
        String paymentReference = PayCodeUtils.generateReference("TRANSFER-");
        BankTransferPayload bankTransferPayload = new BankTransferPayload(
                accountNumber, bankId, amount, paymentReference, accountName);

        // onClick passes the comment field's text, which is never null, so an empty comment is
        // still set as the description.
        if (comment != null)
            bankTransferPayload.setDescription(comment);

        kpayApi.bankTransfer(bankTransferPayload).enqueue(new Callback<BankTransferData>(this, progressIndicator) {
            @Override
            public void onSuccess(BankTransferData bankTransferData) {
                showTransferResult(bankTransferData, true);
            }

            @Override
            public void onFailure(Response<JsonObject> response) {
                SendMoneyV2Activity.this.handleError(response);
            }
        });
    }

    /**
     * Reads the phone number of the picked contact, writes it normalized into the recipient field,
     * and puts the cursor at its end.
     */
    public final void handleContactPicked(Uri uri) {
        Cursor cursor;
        String[] contactDetails = {
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };

        // Only the NUMBER column is projected, and only the first row is used.
        cursor = getContentResolver().query(uri, contactDetails, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String phoneNumber = StringUtils.normalizePhoneNumber(cursor.getString(columnIndex));
            binding.recipientInput.setText(StringUtils.normalizePhoneNumber(phoneNumber));
            binding.recipientInput.setSelection(binding.recipientInput.getText().length());
            // Focusing the field runs the focus listener, which opens suggestions or prompts for
            // an account type; setting the text already ran RecipientTextWatcher.
            binding.recipientInput.requestFocus();
        }

        // The cursor is closed whether or not it had a row.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Asks the server for the holder name of the recipient text at the given bank. It needs
     * selectedBank to be set, which both callers do first.
     */
    public final void lookupAccountName() {

        kpayApi.getBankAccountName(binding.recipientInput.getText().toString(), selectedBank.getId())
                .enqueue(new retrofit2.Callback<Response<String>>() {

                    @Override
                    public void onFailure(Call<Response<String>> call, Throwable t) {
                        Toast.makeText(getBaseContext(), "Unable to retrieve beneficiary name.", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(Call<Response<String>> call, retrofit2.Response<Response<String>> response) {
                        // Retrofit leaves the body null for a non-success HTTP status, so a
                        // rejected account and bank pair shows the mismatch snackbar, while a
                        // network failure shows the toast.
                        if (response.body() != null) {
                            accountName = response.body().getData();
                            binding.recipientNameInput.setText(response.body().getData());
                            binding.recipientNameLayout.setVisibility(View.VISIBLE);

                        } else {
                            showSnackbar("Account name and selected bank do not match");
                        }
                    }


                });
    }

    /**
     * Looks up the wallet user for the recipient text and shows their formatted name; a null body
     * means the number is not a registered user.
     */
    public final void fetchWalletUserName() {
        kpayApi.getUserDetails(binding.recipientInput.getText().toString())
                .enqueue(new retrofit2.Callback<Response<UserSummarizedDetails>>() {
                    @Override
                    public void onFailure(Call<Response<UserSummarizedDetails>> call, Throwable t) {
                        Toast.makeText(getBaseContext(), "Unable to retrieve beneficiary name.", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(Call<Response<UserSummarizedDetails>> call, retrofit2.Response<Response<UserSummarizedDetails>> response) {
                        if (response.body() != null) {
                            UserSummarizedDetails userSummarizedDetails = response.body().getData();
                            binding.recipientNameInput.setText(String.format(getString(R.string.priralor_full_user_name),
                                    userSummarizedDetails.getName()));
                            binding.recipientNameLayout.setVisibility(View.VISIBLE);
                            // Wallet transfers carry no account name, so the bank lookup's earlier
                            // value is cleared.
                            accountName = "";

                        } else {
                            showSnackbar("Not a PriraLor user. Please check number and try again.");
                        }

                    }
                });
    }


    /**
     * Shows an error-coloured snackbar anchored to the focused view.
     */
    public final void showSnackbar(String text) {
        // getCurrentFocus may be null when no view has focus, in which case the root view is used
        // as the anchor.
        View anchor = getCurrentFocus();
        Snackbar snack = Snackbar.make(anchor != null ? anchor : binding.getRoot(), text, Snackbar.LENGTH_INDEFINITE);
        // The fixed duration overrides the indefinite length, so the snackbar closes after 5000
        // ms.
        snack.setDuration(5000);
        View view = snack.getView();
        view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.beneficiary_error_snackbar));
        snack.show();
    }

    /**
     * Returns whether the amount field holds a number, storing the rounded result in amount.
     */
    public final boolean parseAmount() {

        // Empty text is rejected before parsing, and amount is not changed.
        if (binding.amountInput.getText().toString().equals("")) {

            return false;
        }

        MathContext mc = new MathContext(12);

        // The text is read to 12 significant digits and then rounded half-up to two decimals. For
        // example, "1234.565" becomes 1234.57. Non-numeric text such as "." makes the BigDecimal
        // constructor throw NumberFormatException, which is reported as an invalid amount.
        try {
            amount = new BigDecimal(binding.amountInput.getText().toString(), mc).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Enables Continue only for a numeric recipient of at least 10 digits and a parsable amount,
     * and, while the spinner is visible, only with a real bank selected. It returns the check
     * before the spinner rule.
     */
    public final boolean updateContinueButton() throws ParseException {
        boolean phoneNumberValid = isPhoneNumberValid();
        boolean isAccountNumberValid = isAccountNumberValid();

        // An 11-digit value also passes isPhoneNumberValid, so this passes for any numeric
        // recipient of 10 or more digits.
        phoneNumberValid = phoneNumberValid || isAccountNumberValid;
        boolean isAmountValidFlag = parseAmount();
        if (phoneNumberValid && isAmountValidFlag) {
            binding.btnContinue.setEnabled(true);
            // While the spinner is shown, position 0 is the placeholder and keeps the button off
            // even when the recipient and amount are valid.
            if (binding.bankSpinner.getVisibility() == View.VISIBLE) {
                if (binding.bankSpinner.getSelectedItemPosition() != 0) {
                    binding.btnContinue.setEnabled(true);
                } else {
                    binding.btnContinue.setEnabled(false);
                }
            }
        } else {
            binding.btnContinue.setEnabled(false);
        }

        // With the wallet option checked, every call on a valid number, including each amount
        // keystroke, sends a new name lookup.
        if (isPhoneNumberValid() && binding.walletRadioButton.isChecked()) {
            fetchWalletUserName();
        }


        return phoneNumberValid && isAmountValidFlag;
    }

    /**
     * Requires non-empty numeric text of at least 10 characters: "0801234567" passes, "080123456"
     * fails.
     */
    public final boolean isPhoneNumberValid() {
        String recipient = binding.recipientInput.getText().toString();
        return !StringUtils.isEmpty(recipient)
                && InputValidator.isNumeric(recipient)
                && recipient.length() >= 10;
    }

    /**
     * Same checks as isPhoneNumberValid but needs at least 11 characters, so a 10-digit account
     * number fails here.
     */
    public final boolean isAccountNumberValid() {
        String recipient = binding.recipientInput.getText().toString();
        return !StringUtils.isEmpty(recipient)
                && InputValidator.isNumeric(recipient)
                && recipient.length() >= 11;
    }

    /**
     * Builds the payment dialog for a finished transfer: a summary view, a success result on
     * verification, and OTP entry unless requestOtp is false.
     */
    public final void showTransferResult(final TransferData responseData, boolean requestOtp) {
        PaymentDialog.Builder builder = new PaymentDialog.Builder(responseData.getRequestId());
        builder.withAlternateFlow();
        // The factory reads the input fields when the dialog builds its view, not when this method
        // is called.
        builder.withViewFactory((swipePayFragment, layoutInflater, viewGroup) -> {
            swipePayFragment.setTitle(getStringResource(R.string.text_send_money));

            String amount = binding.amountInput.getText().toString().trim();
            String recipientId = binding.recipientInput.getText().toString().trim();
            String recipientName = binding.recipientNameInput.getText().toString();
            String senderName = session.fullName();

            View swipePayView = layoutInflater.inflate(
                    R.layout.layout_send_money_step_three_swipe_fragment, viewGroup, false);

            TextView amountTextView = swipePayView.findViewById(R.id.text_view_amount);
            TextView recipientIdTextView = swipePayView.findViewById(R.id.text_view_receiver_phone_number);
            TextView recipientNameTextView = swipePayView.findViewById(R.id.text_view_receiver_name);
            TextView senderNameTextView = swipePayView.findViewById(R.id.text_view_sender_name);
            ImageView senderImageView = swipePayView.findViewById(R.id.image_view_sender);
            ImageView receiverImageView = swipePayView.findViewById(R.id.image_view_receiver);

            ImageView arrowImageView = swipePayView.findViewById(R.id.image_view_arrow_animation);
            AnimationDrawable arrowAnimation = (AnimationDrawable) arrowImageView.getBackground();
            arrowAnimation.start();

            // A blank or non-numeric amount stays 0 and hides the amount line.
            double amountValue = 0;
            try {
                amountValue = Double.parseDouble(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sender assets
            senderNameTextView.setText(senderName);
            senderNameTextView.setVisibility(StringUtils.isEmpty(senderName) ? View.GONE : View.VISIBLE);
            swipePayFragment.loadUserImage(senderImageView, null);

            // Receiver assets
            recipientNameTextView.setText(recipientName);

            amountTextView.setText(CurrencyFormatter.parseNaira(amount));
            amountTextView.setVisibility(amountValue <= 0 ? View.GONE : View.VISIBLE);

            recipientIdTextView.setText(recipientId);
            recipientIdTextView.setVisibility(StringUtils.isEmpty(recipientId) ? View.GONE : View.VISIBLE);
            swipePayFragment.loadUserImage(receiverImageView, null);

            return swipePayView;
        });

        // After verification the result screen shows the server's payment reference, and only then
        // is the beneficiary saved.
        builder.withVerifiedListener((paymentDialog, responseDetailsFragment) -> {

            paymentDialog.showResult(
                    getString(R.string.action_bar_title_transaction_result_success),
                    getString(R.string.send_payment_result_success_title),
                    responseData.getRequest().getPaymentReference()
            );

            saveBeneficiary();
        });

        // If the amount is below the "otp_required" setting, it shouldn't offer the input to receive an otp or
        // if the user is not a PriraLorWallet to PriraLorWallet
        if (!requestOtp) builder.withOtpEnabled(false);

        builder.show(this);
    }

    /**
     * Request code 102 matches pickContact; a cancelled pick returns another result code and is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 102) {
            handleContactPicked(data.getData());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Continue sends the transfer; the contact icon opens the picker, asking for READ_CONTACTS
     * first with request code 105.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnContinue) {
            String amount = this.amount.toString();
            String recipientId = binding.recipientInput.getText().toString();
            String comment = binding.commentInput.getText().toString();

            // Only a 10-digit recipient with the bank option checked goes to a bank. With bank
            // checked, "0123456789" becomes a bank transfer, while an 11-digit number becomes a
            // wallet transfer.
            if (recipientId.length() == 10 && binding.bankRadioButton.isChecked()) {
                sendBankTransfer(recipientId, selectedBank.getId(), amount, comment, accountName);
            } else {
                sendWalletTransfer(recipientId, amount, comment);
            }

        } else if (v.getId() == R.id.ivSelectContact) {
            if (PayCodeUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
                pickContact();
            } else {
                PayCodeUtils.requestPermission(this, Manifest.permission.READ_CONTACTS, 105);
            }
        }
    }

    /**
     * The binding is created before setupViews because every listener there reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivitySendMoneyV2Binding) DataBindingUtil.setContentView(this, R.layout.activity_send_money_v2);
        setupViews();

        setupToolbar();
    }

    /**
     * Code 105 matches the permission request in onClick; granting it opens the contact picker at
     * once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 105) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            } else {
                Toast.makeText(this, R.string.toast_permission_denied_pick_contacts, Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Rechecks the Continue button on each amount edit; the other two callbacks do nothing.
     */
    public class AmountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                updateContinueButton();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }


    }

    /**
     * Shows or hides the name, amount, comment and bank controls as the recipient text changes
     * length.
     */
    public class RecipientTextWatcher implements TextWatcher {

        /**
         * isPerformingCompletion is true only when a suggestion is replacing the text, so the name
         * stays visible for a picked beneficiary and is hidden for typed text until a lookup shows
         * it.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (binding.recipientInput.isPerformingCompletion()) {
                binding.recipientNameLayout.setVisibility(View.VISIBLE);
            } else {
                binding.recipientNameLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


            // At 10 or more characters the amount and comment fields appear. Below that they
            // become INVISIBLE, keeping their space.
            if (s.length() >= 10) {
                binding.amountLayout.setVisibility(View.VISIBLE);
                binding.commentLayout.setVisibility(View.VISIBLE);
                // Exactly 10 characters with the bank option checked resets the spinner to the
                // placeholder, which clears selectedBank and disables Continue until a bank is
                // chosen again; any other length hides the spinner.
                if (s.length() == 10 && binding.bankRadioButton.isChecked()) {
                    binding.bankSpinner.setSelection(0);
                    binding.bankSpinner.setVisibility(View.VISIBLE);


                } else {
                    binding.bankSpinner.setVisibility(View.GONE);

                }
            } else {
                binding.amountLayout.setVisibility(View.INVISIBLE);
                binding.commentLayout.setVisibility(View.INVISIBLE);
                binding.bankSpinner.setVisibility(View.GONE);
                // Too short for a recipient, so a Continue enabled for an earlier one goes off.
                binding.btnContinue.setEnabled(false);

            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }


    }
}
