/*
 * Lets the user enter a phone number, typed or picked from contacts, and an amount, then requests
 * a pay code from kpayApi and shows the returned request in a payment dialog whose verified
 * callback displays the issued token. setupListeners runs from onViewCreated and wires the field
 * watchers and both buttons; continue calls requestPayCode only when both validators pass. The
 * contact flow checks READ_CONTACTS, asks with code 105 if needed, launches the picker on a grant,
 * and fills the phone field when the pick returns with code 102. All views are reached through
 * findViewCached, whose id-keyed map is emptied in onDestroyView.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;

import java.util.HashMap;
import java.util.Objects;
import com.bumptech.glide.Glide;

/**
 * Fragment that generates a pay code for a phone number
 */

public final class PayCodeFragment extends BaseFragment {

    /**
     * Request code for the READ_CONTACTS prompt; onRequestPermissionsResult matches it to decide
     * whether to open the picker.
     */
    private static final int REQUEST_CODE_ALL_PERMISSIONS = 105;
    private static final String PERMISSION_READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    /**
     * Only handled in onActivityResult, where an OK result closes the host activity with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_PURCHASE_WITH_CARD = 111;
    private static final int REQUEST_CODE_PICK_CONTACTS = 102;
    /**
     * Lazily created id-to-View cache filled by findViewCached and emptied by clearCachedViews.
     */
    public HashMap _$_findViewCache;
    /**
     * Trimmed phone text as of the last validatePhoneNumber call; each call overwrites it.
     */
    public String mPhoneNumber;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppCompatActivity baseActivity = getBaseActivity();
        ActionBar supportActionBar = baseActivity.getSupportActionBar();
        assert supportActionBar != null;
        supportActionBar.setTitle(getStringResource(R.string.tool_bar_title_generate_paycode));
        return inflater.inflate(R.layout.pay_code_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired here rather than in onCreateView because findViewCached depends on
        // getView(), which is only non-null after onCreateView has returned.
        setupListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as a cancelled pick, is ignored for both request codes, though
        // super is still called.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_CONTACTS:
                    // getData() is the content URI of the single phone row the picker returned.
                    fillPhoneFromContact(data.getData());
                    break;
                case REQUEST_CODE_PURCHASE_WITH_CARD:
                    Activity activity = getActivity();
                    assert activity != null;
                    activity.setResult(Activity.RESULT_OK);
                    assert getActivity() != null;
                    getActivity().finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The contact button asks with REQUEST_CODE_ALL_PERMISSIONS; a grant opens the picker.
        switch (requestCode) {
            case REQUEST_CODE_ALL_PERMISSIONS:
                // An empty grantResults array, which happens when the prompt is interrupted, is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchContactPicker();
                } else {
                    // permission was denied
                    //noinspection ConstantConditions
                    Snackbar
                            .make(findViewCached(R.id.imagebutton_select_contact), R.string.toast_permission_denied_pick_contacts, Snackbar.LENGTH_LONG)
                            .show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void setupListeners() {
        ((FontEditText) findViewCached(R.id.edit_text_enter_amount))
                .addTextChangedListener(new PayCodeUtils.AmountTextWatcher((FontEditText) findViewCached(R.id.edit_text_enter_amount)));
        ((FontEditText) findViewCached(R.id.edit_pay_code_phone_number))
                .addTextChangedListener(new PayCodeUtils.PhoneTextWatcher((FontEditText) findViewCached(R.id.edit_pay_code_phone_number)));

        ActionBar supportActionBar = getBaseActivity().getSupportActionBar();
        assert supportActionBar != null;
        supportActionBar.setTitle(getStringResource(R.string.tool_bar_title_generate_paycode));

        ((FontButton) findViewCached(R.id.button_continue)).setOnClickListener(v -> {
            // The && short-circuits, so when the phone check fails the amount is not validated and
            // its error is not shown yet.
            if (validatePhoneNumber() && validateAmount()) {
                requestPayCode();
            }
        });

        ((ImageButton) findViewCached(R.id.imagebutton_select_contact)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission already held, the picker opens straight away; otherwise it
                // opens later from onRequestPermissionsResult.
                if (PayCodeUtils.hasPermission(getContext(), PERMISSION_READ_CONTACTS)) {
                    launchContactPicker();
                } else {
                    PayCodeUtils.requestPermission(PayCodeFragment.this,
                            PERMISSION_READ_CONTACTS, REQUEST_CODE_ALL_PERMISSIONS);
                }
            }
        });
    }

    public final void launchContactPicker() {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
        // Restricting the pick to phone-number rows means the returned URI points at a row that
        // has a NUMBER column, which fillPhoneFromContact reads.
        pickContactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // If there is a contact app available, launch it
        assert getContext() != null;
        // When no app can handle the pick intent, the tap does nothing and shows no message.
        if (pickContactIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(pickContactIntent, REQUEST_CODE_PICK_CONTACTS);
        }
    }

    /**
     * Reads the NUMBER of the picked row and writes it normalized into the phone field; a null or
     * empty cursor leaves the form unchanged.
     */
    public final void fillPhoneFromContact(Uri contactUri) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        assert getContext() != null;
        Cursor cursor = getContext().getContentResolver().query(contactUri, projection, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }
        int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        String number = cursor.getString(columnIndex);
        // This EditText is used only as a null guard and for cursor placement; the text itself is
        // written through edit_pay_code_phone_number.
        EditText phoneNumberField = ((TextInputLayout) findViewCached(R.id.text_input_layout_phone)).getEditText();
        if (phoneNumberField != null) {
            ((FontEditText) findViewCached(R.id.edit_pay_code_phone_number)).setText(StringUtils.normalizePhoneNumber(number));
            // Validating at once shows or clears the 11-digit error for the picked number without
            // waiting for continue.
            validatePhoneNumber();
            phoneNumberField.setSelection(phoneNumberField.getText().length());
            EditText mEditTextAmount = ((TextInputLayout) findViewCached(R.id.text_input_layout_amount)).getEditText();
            assert mEditTextAmount != null;
            // Focus moves to the amount field, the next input the user needs.
            mEditTextAmount.requestFocus();
        }
    }

    public final boolean validateAmount() {
        int payCodeAmount = parseAmount(String.valueOf(((FontEditText) findViewCached(R.id.edit_text_enter_amount)).getText()));
        boolean isAmountInvalid = String.valueOf(payCodeAmount).length() == 0;
        if (isAmountInvalid) {
            ((TextInputLayout) findViewCached(R.id.text_input_layout_amount)).setError(getStringResource(R.string.error_paycode_amount));
            return false;
        } else {
            // Dividing by 100 and taking modulo 10 leaves zero only for whole thousands: 2000
            // gives 20.0 % 10 = 0 and passes, 1500 gives 5.0 and 1050 gives 0.5, and both are
            // rejected.
            float payCodeAmountRemainder = (float) payCodeAmount / 100 % 10;
            if (!Float.valueOf(payCodeAmountRemainder).equals(0.0f)) {
                ((TextInputLayout) findViewCached(R.id.text_input_layout_amount)).setError(getStringResource(R.string.error_paycode_amount));
                return false;
            }
        }
        // Zero also passes the remainder test, so this bound is what rejects it; together the
        // checks accept 1000, 2000 and so on.
        if (payCodeAmount >= 999) {
            return true;
        }
        ((TextInputLayout) findViewCached(R.id.text_input_layout_amount)).setError(getStringResource(R.string.error_paycode_amount));
        return false;
    }

    /**
     * Returns true only when the trimmed text is numeric per InputValidator and exactly 11
     * characters long; each call stores that trimmed text in mPhoneNumber.
     */
    public final boolean validatePhoneNumber() {
        mPhoneNumber = String.valueOf(((FontEditText) findViewCached(R.id.edit_pay_code_phone_number)).getText());
        mPhoneNumber = mPhoneNumber.trim();

        if (!StringUtils.isEmpty(mPhoneNumber)) {
            if (InputValidator.isNumeric(mPhoneNumber) && mPhoneNumber.length() == 11) {
                ((TextInputLayout) findViewCached(R.id.text_input_layout_phone)).setErrorEnabled(false);
                ((TextInputLayout) findViewCached(R.id.text_input_layout_phone)).setError(null);
                // On success the error is both disabled and cleared, so a message from an earlier
                // failed check disappears.
                return true;
            }
            ((TextInputLayout) findViewCached(R.id.text_input_layout_phone)).setError(
                    getStringResource(R.string.error_phone_number_must_be_11_digits));
            return false;
        }

        // Reached only when StringUtils.isEmpty reports the text empty; the error flag is then
        // enabled before returning false.
        if (mPhoneNumber.length() == 0 || mPhoneNumber.length() != 11) {
            ((TextInputLayout) findViewCached(R.id.text_input_layout_phone)).setError(
                    getStringResource(R.string.error_phone_number_must_be_11_digits));
        }
        ((TextInputLayout) findViewCached(R.id.text_input_layout_phone)).setErrorEnabled(true);
        return false;
    }

    /**
     * Puts a space after the 4th and 8th builder characters, and the first space counts toward the
     * second check, so "08031234567" becomes "0803 123 4567".
     */
    public final String formatPhoneNumber(String number) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0, l = number.length(); i < l; i++) {
            builder.append(number.charAt(i));
            if (builder.length() == 4 || builder.length() == 8) {
                builder.append(" ");
            }
        }

        return builder.toString();

    }

    /**
     * Strips a leading ₦ and all commas and parses the rest, so "₦1,000" gives 1000; input of
     * length 0 or 1, measured before stripping, returns 0, so a lone "5" yields 0.
     */
    public final int parseAmount(String unformattedAmount) {
        String amount = unformattedAmount;
        int value = 0;
        if (amount.length() > 1) {
            if (amount.startsWith("₦")) {
                amount = amount.substring("₦".length());
            }
            amount = amount.replace(",", "");
            // Integer.parseInt throws NumberFormatException if anything other than an optional
            // sign and digits remains, for example a decimal point.
            value = Integer.parseInt(amount);
        }
        return value;
    }

    public final void requestPayCode() {
        ProgressIndicator indicator = Indicator.createDialog(getContext(), false);
        PayCodeRequest payCodeRequest = new PayCodeRequest();
        payCodeRequest.amount = parseAmount(String.valueOf(((FontEditText) findViewCached(R.id.edit_text_enter_amount)).getText()));
        // The raw field text is sent, not the trimmed mPhoneNumber that validation checked.
        payCodeRequest.phoneNumber = String.valueOf(((FontEditText) findViewCached(R.id.edit_pay_code_phone_number)).getText());

        kpayApi.getPayCodeForPhoneNumber(payCodeRequest).enqueue(new Callback<RequestEnvelope>(getContext(), indicator) {
            @Override
            public void onSuccess(@NonNull RequestEnvelope data) {
                // The sheet shows the amount and subscriber echoed by the server, not the values
                // typed, and passes an empty transaction PIN.
                String requestId = data.requestId;
                String amount = data.request.getAmount();
                String beneficiary = data.request.getSubscriberId();

                showPayCodeSheet(requestId, "", amount, beneficiary);
            }

            @Override
            public void onFailure(@Nullable Response<JsonObject> response) {
                // Once the fragment is detached no dialog is shown, because
                // getChildFragmentManager would need an attached host.
                if (getActivity() == null)
                    return;

                ErrorDialog.ErrorDialogBuilder dialogBuilder = new ErrorDialog.ErrorDialogBuilder();
                dialogBuilder.setTitle(PayCodeFragment.this.getString(R.string.error_title_general));
                // Objects.requireNonNull throws NullPointerException if the failure arrives
                // without a response.
                dialogBuilder.setMessage(Objects.requireNonNull(response).getMessage());
                dialogBuilder.build()
                        .show(getChildFragmentManager());
            }
        });
    }

    /**
     * Keeps the row's visibility in step with its text: empty text hides the view, other text
     * shows it, and a null view is skipped.
     */
    public final void setTextOrHide(String text, @Nullable TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * The dialog calls the view factory to build its summary and the confirm listener once the
     * payment is verified; phoneNumber here is the server's subscriber id.
     */
    public final void showPayCodeSheet(String requestID, String transactionPin, String amount, String phoneNumber) {
        PaymentDialog.Builder paymentDialogBuilder = new PaymentDialog.Builder(requestID);
        paymentDialogBuilder.withAlternateFlow();
        paymentDialogBuilder.withViewFactory(new PaymentDialog.SwipeContentFactory() {
            @Override
            public View createView(SwipePayFragment swipePayFragment, LayoutInflater inflater, ViewGroup container) {
                swipePayFragment.setTitle(getStringResource(R.string.tool_bar_title_generate_paycode));
                View contentView = inflater.inflate(R.layout.layout_airtime_swipe_to_pay, container, false);
                TextView mTextReceiverName = contentView.findViewById(R.id.text_view_telco_name);
                TextView mTextAmount = contentView.findViewById(R.id.text_view_recharge_amount);
                ImageView mImageNetwork = contentView.findViewById(R.id.image_view_network_logo);
                TextView mTextPhoneNumberToRecharge = contentView.findViewById(R.id.text_view_phone_number_to_recharge);
                TextView mOtpFunctionName = contentView.findViewById(R.id.otpFunctionName);

                Glide.with(getContext())
                        .load(R.mipmap.ic_launcher)
                        .into(mImageNetwork);

                // The beneficiary is shown in the 4-3-4 grouping from formatPhoneNumber and hidden
                // if it is empty.
                setTextOrHide(formatPhoneNumber(phoneNumber), mTextPhoneNumberToRecharge);
                mTextReceiverName.setText(String.format(getString(R.string.text_telco_data_recipient),
                        "SamplePay Code"));

                // The amount comes back as a string, so it is parsed to double before naira
                // formatting; a non-numeric value makes parseDouble throw.
                mTextAmount.setText(CurrencyFormatter.formatNaira(Double.parseDouble(amount)));
                mOtpFunctionName.setText(getString(R.string.text_otp_beneficiary_to_pay));

                return contentView;
            }
        });
        paymentDialogBuilder.withVerifiedListener(new PaymentDialog.ConfirmListener() {
            @Override
            public void onVerified(PaymentDialog dialog, Response<JsonObject> response) {
                String successMessage = getString(R.string.action_bar_title_paycode_generation_result_success);
                String header = getString(R.string.action_bar_title_transaction_result_success);
                // Gson's get returns null for a missing "token" key, so getAsString would then
                // throw.
                String message = getString(R.string.withdrawal_code) + response.getData().get("token").getAsString();

                dialog.showResult(successMessage, header, message);
            }
        });
        paymentDialogBuilder.show(getBaseActivity());
    }

    public void clearCachedViews() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Boxed Integer keys need a HashMap, which is why the SparseArray lint is suppressed; a lookup
     * that stores null reads back as a miss and is retried on the next call.
     */
    @SuppressLint("UseSparseArrays")
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                // Before onCreateView or after the view is destroyed there is no hierarchy, and
                // nothing is cached.
                return null;
            }

            view = view.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views cached from the destroyed hierarchy must not be returned once onCreateView builds
        // a new one.
        this.clearCachedViews();
    }
}
