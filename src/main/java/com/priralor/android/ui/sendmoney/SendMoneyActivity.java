/*
 * Runs the send-money flow. The activity binds its layout, sets up the toolbar, and on first
 * creation shows the "send_money" ServiceTabsFragment, adding any QR text from the launch intent
 * to that fragment's arguments. SendMoneyFragment holds the form with phone, amount and comment
 * fields. Its contact-pick and QR-scan buttons check runtime permissions, and request codes route
 * the results back. Continue validates both fields and posts a TransferPayload through kpayApi.
 * Success opens a PaymentDialog built from the current field values, which saves the recipient as
 * a beneficiary once verified; a failure shows an ErrorDialog.
 */
package com.priralor.android.ui.sendmoney;

import android.databinding.DataBindingUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.NoOpCallback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.config.SendMoney;
import com.priralor.android.api.config.Settings;
import com.priralor.android.api.model.WalletTransferData;
import com.priralor.android.api.payload.BeneficiaryPayload;
import com.priralor.android.api.response.Beneficiary;
import com.priralor.android.api.v5.TransferPayload;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.payment.QRCodeScannerActivity;
import com.priralor.android.ui.services.ServicesActivity;

import unnamed.ToolbarHolder;
import unnamed.BaseFragment;
import unnamed.CurrencyFormatter;
import com.google.gson.JsonObject;
import unnamed.ErrorDialog;
import android.support.v4.app.Fragment;
import unnamed.PayCodeUtils;
import unnamed.PaymentDialog;
import unnamed.QrCodeUtils;
import unnamed.SendMoneyActivityBinding;
import unnamed.SendMoneyFragmentBinding;
import unnamed.StringUtils;

public class SendMoneyActivity extends BaseActivity implements ToolbarHolder {

    /**
     * Intent extra key for the raw QR text; newIntent writes it and onCreate reads it.
     */
    private static final String ARG_QR_DATA = "qr_data";

    public static Intent newIntent(Context context, String qrData) {
        Intent intent = new Intent(context, SendMoneyActivity.class);
        intent.putExtra(ARG_QR_DATA, qrData);
        return intent;
    }

    public SendMoneyActivityBinding binding;

    @Override
    public AppBarLayout getAppBarLayout() {
        return binding.appBar.appBarLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (SendMoneyActivityBinding) DataBindingUtil.setContentView(this, R.layout.activity_send_money);
        setupToolbar();

        // On a restore, the fragment manager brings back the earlier fragment, so a new one is
        // created only on first launch.
        if (savedInstanceState == null) {
            Fragment fragment =
                    ServicesActivity.ServiceTabsFragment.newInstance("send_money");

            if (getIntent().hasExtra(ARG_QR_DATA)) {
                // Relies on newInstance having set an arguments bundle and adds to that same
                // bundle in place. The key "arg_qr_data" matches SendMoneyFragment's ARG_QR_DATA.
                Bundle args = fragment.getArguments();
                String qrData = getIntent().getStringExtra(ARG_QR_DATA);
                args.putString("arg_qr_data", qrData);
            }

            showFragment(fragment, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupToolbar() {
        setSupportActionBar(binding.appBar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getStringResource(R.string.title_send_money));
        }
    }


    public static class SendMoneyFragment extends BaseFragment
            implements View.OnClickListener, ServicesActivity.BeneficiarySelectionListener {

        /**
         * Each request code has a distinct value, so onActivityResult and
         * onRequestPermissionsResult can tell the camera, scan, contact and transfer flows apart.
         */
        private static final int REQUEST_CODE_CAMERA_PERMISSION = 104;

        private static final int REQUEST_CODE_SCAN_CODE = 103;

        private static final int REQUEST_CODE_PICK_CONTACT = 102;

        private static final int REQUEST_CODE_TRANSFER_MONEY = 111;

        private static final int REQUEST_CODE_CONTACTS_PERMISSIONS = 105;

        private static final String ARG_QR_DATA = "arg_qr_data";

        public SendMoneyFragmentBinding binding;

        /**
         * A null qrData leaves the key out entirely, so processQrArgument finds nothing to handle.
         */
        public static SendMoneyFragment newInstance(String qrData) {
            Bundle args = new Bundle();
            if (qrData != null) {
                args.putString(ARG_QR_DATA, qrData);
            }

            SendMoneyFragment fragment = new SendMoneyFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = SendMoneyFragmentBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Views are wired before the QR argument is processed, because filling from a QR code
            // writes into the bound input fields.
            setupViews();
            processQrArgument();
        }

        public final void openContactPicker() {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            // The picker is launched only if some app can handle it; otherwise the tap does
            // nothing.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
            }
        }

        /**
         * Expects at least three lines, where the third has the form "label:phone". For example,
         * "a\nb\nx:12345" gives parts[2] = "x:12345", which splits to the phone "12345". With more
         * colons, only the text between the first and second is used. A third line without a colon
         * sets no phone, but the amount and comment are still cleared. Fewer than three lines
         * changes nothing.
         */
        public final void fillRecipientFromQr(String qrContent) {
            String[] parts = qrContent.split("\n");
            if (parts.length > 2) {
                String phoneNumberWithCurrency = parts[2];
                String[] split2 = phoneNumberWithCurrency.split(":");

                if (split2.length > 1) {
                    String phoneNumber = split2[1];
                    setRecipientPhone(phoneNumber);
                }

                binding.amountInput.setText("");
                binding.commentInput.setText("");
                binding.amountInput.requestFocus();
            }
        }

        /**
         * The amount, comment and recipient go into the payload. The progress indicator is handed
         * to the Callback, which manages it around the request.
         */
        public final void transferMoney(
                String amount, String phoneNumber, String comment, String requestId) {

            TransferPayload payload = new TransferPayload();
            payload.setAmount(amount);
            payload.setComment(comment);
            payload.setRecipientId(phoneNumber);

            ProgressIndicator indicator = Indicator.createDialog(getContext(), false);
            kpayApi.transfer(payload).enqueue(new Callback<WalletTransferData>(getContext(), indicator) {
                @Override
                public void onSuccess(WalletTransferData data) {
                    handleTransferSuccess(SendMoneyFragment.this, data);
                }

                @Override
                public void onFailure(Response<JsonObject> response) {
                    // Returns early once the fragment is detached, because getString and
                    // getActivity below need an attached fragment.
                    if (!SendMoneyFragment.this.isAdded()) {
                        return;
                    }
                    String title;
                    // Server code "E0152" gets the daily-limit title and any other failure gets
                    // the general title. In both cases the server's message becomes the dialog
                    // body.
                    if ("E0152".equals(response.getCode())) {
                        title = SendMoneyFragment.this.getString(R.string.error_title_daily_transaction_limit_exceeded);
                    } else {
                        title = SendMoneyFragment.this.getString(R.string.error_title_general);
                    }

                    ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
                    builder.setTitle(title);
                    builder.setMessage(response.getMessage());
                    builder
                            .build()
                            .show(SendMoneyFragment.this.getActivity().getSupportFragmentManager());
                }
            });
        }

        /**
         * Reads the NUMBER column of the first row only. The phone is stripped of formatting and
         * the cursor is placed at its end. The cursor is closed whether or not a row was found; a
         * null cursor leaves the field untouched.
         */
        public final void readContactUri(Uri contactUri) {
            String[] queryProjection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor cursor = getContext().getContentResolver()
                    .query(contactUri, queryProjection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String phoneNumber = cursor.getString(index);
                binding.phoneInput.setText(StringUtils.stripFormatting(phoneNumber));
                binding.phoneInput.setSelection(binding.phoneInput.getText().length());
                binding.phoneInput.requestFocus();
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        /**
         * Item codes are rejected with a toast and user codes fill the recipient. Any other
         * scanned text is silently ignored.
         */
        public final void handleScanResult(String scanResult) {
            if (QrCodeUtils.isItemCode(scanResult)) {
                Toast.makeText(getContext(), "Item codes are no longer supported", Toast.LENGTH_SHORT)
                        .show();
            } else if (QrCodeUtils.isUserCode(scanResult)) {
                fillRecipientFromQr(scanResult);
            }
        }

        public final void processQrArgument() {
            Bundle args = getArguments();
            if (args != null && args.containsKey(ARG_QR_DATA)) {
                String qrData = args.getString(ARG_QR_DATA);
                handleScanResult(qrData);
            }
        }

        @Override
        public void onBeneficiarySelected(Beneficiary beneficiary) {
            setRecipientPhone(beneficiary.getBeneficiaryValue());
        }

        public final void setRecipientPhone(String phoneNumber) {
            binding.phoneInput.setText(phoneNumber);
            // Moves the cursor to the end of the inserted number so typing continues after it.
            binding.phoneInput.setSelection(binding.phoneInput.getText().toString().length());
        }

        public final void setupViews() {
            Drawable qrDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.vec_qr_code_16);
            binding.scanCodeLabel.setCompoundDrawablesWithIntrinsicBounds(null, qrDrawable, null, null);

            binding.continueButton.setOnClickListener(this);
            binding.selectContactButton.setOnClickListener(this);
            binding.scanCodeButton.setOnClickListener(this);

            // The watcher formats the amount as it is typed, which is why every reader of this
            // field first calls stripFormatting.
            binding.amountInput.addTextChangedListener(new PayCodeUtils.AmountTextWatcher(binding.amountInput));
        }

        /**
         * After stripping formatting, an empty value gets "enter amount". Otherwise the value is
         * parsed as a whole number: "0" parses but equals zero and fails, and "12.5" throws
         * NumberFormatException and fails, both with "enter valid amount". Any non-zero whole
         * number passes. Every failing path moves focus and the cursor to the amount field.
         */
        public final boolean validateAmount() {
            String amount = StringUtils.stripFormatting(binding.amountInput.getText().toString());
            if (StringUtils.isEmpty(amount)) {
                binding.amountLayout.setErrorEnabled(true);
                binding.amountLayout.setError(getStringResource(R.string.error_enter_amount));
            } else {
                try {
                    if (Long.parseLong(amount) != 0) {
                        binding.amountLayout.setErrorEnabled(false);
                        binding.amountLayout.setError(null);
                        return true;
                    } else {
                        binding.amountLayout.setErrorEnabled(true);
                        binding.amountLayout.setError(getStringResource(R.string.error_enter_valid_amount));
                    }
                } catch (NumberFormatException e) {
                    binding.amountLayout.setErrorEnabled(true);
                    binding.amountLayout.setError(getStringResource(R.string.error_enter_valid_amount));
                }
            }
            binding.amountInput.requestFocus();
            binding.amountInput.setSelection(binding.amountInput.getText().length());
            return false;
        }

        public final boolean validateInputs() {
            // Both validators run before the results are combined, so a form with two bad fields
            // shows both errors at once.
            boolean phoneInputValid = validatePhone();
            boolean amountInputValid = validateAmount();
            return phoneInputValid && amountInputValid;
        }

        public static void handleTransferSuccess(
                SendMoneyFragment fragment, WalletTransferData walletTransferData) {
            fragment.showConfirmation(walletTransferData);
        }

        /**
         * The view factory reads the amount, phone and sender when the dialog builds its view, not
         * when the transfer was sent.
         */
        public final void showConfirmation(WalletTransferData data) {
            PaymentDialog.Builder paymentDialogBuilder =
                    new PaymentDialog.Builder(data.getRequestId());
            paymentDialogBuilder.withAlternateFlow();
            paymentDialogBuilder.withViewFactory((fragment, inflater, container) -> {
                fragment.setTitle(getStringResource(R.string.text_send_money));

                String amountStr =
                        StringUtils.stripFormatting(binding.amountInput.getText().toString()).trim();
                String recipientPhone = binding.phoneInput.getText().toString().trim();
                String sender = session.fullName();

                View swipeFragmentView = inflater.inflate(
                        R.layout.layout_send_money_step_three_swipe_fragment, container, false);

                TextView amountView = (TextView) swipeFragmentView.findViewById(R.id.text_view_amount);
                TextView receiverPhoneNumberView = (TextView) swipeFragmentView.findViewById(
                        R.id.text_view_receiver_phone_number);
                TextView receiverNameView = (TextView) swipeFragmentView.findViewById(
                        R.id.text_view_receiver_name);
                TextView nameView =
                        (TextView) swipeFragmentView.findViewById(R.id.text_view_sender_name);
                ImageView imageView = (ImageView) swipeFragmentView.findViewById(R.id.image_view_sender);
                ImageView recipientImageView =
                        (ImageView) swipeFragmentView.findViewById(R.id.image_view_receiver);
                ImageView arrowAnimImageView =
                        (ImageView) swipeFragmentView.findViewById(R.id.image_view_arrow_animation);

                AnimationDrawable arrowAnimationDrawable =
                        (AnimationDrawable) arrowAnimImageView.getBackground();
                arrowAnimationDrawable.start();

                double amount;
                try {
                    // An unparsable amount falls back to 0. Because of the amount <= 0 check
                    // below, that hides the amount line.
                    amount = Double.parseDouble(amountStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    amount = 0f;
                }
                nameView.setText(sender);
                nameView.setVisibility(StringUtils.isEmpty(sender) ? View.GONE : View.VISIBLE);
                fragment.loadUserImage(imageView, null);

                receiverNameView.setText(recipientPhone);

                amountView.setText(CurrencyFormatter.formatNaira(amount));
                amountView.setVisibility(amount <= 0 ? View.GONE : View.VISIBLE);

                receiverPhoneNumberView.setText(recipientPhone);
                receiverPhoneNumberView.setVisibility(
                        StringUtils.isEmpty(recipientPhone) ? View.GONE : View.VISIBLE);

                fragment.loadUserImage(recipientImageView, null);
                return swipeFragmentView;
            });

            // After verification, the dialog shows the success result with the payment reference.
            // The trimmed recipient phone is then saved as a beneficiary, used as both value and
            // name, and the response is discarded by NoOpCallback.
            paymentDialogBuilder.withVerifiedListener((dialog, response) -> {
                dialog.showResult(
                        getString(R.string.action_bar_title_transaction_result_success),
                        getString(R.string.send_payment_result_success_title),
                        data.getRequest().getPaymentReference());

                // Save recipient as beneficiary for future use
                Settings settings = session.settings();
                String recipientPhone = binding.phoneInput.getText().toString().trim();
                BeneficiaryPayload beneficiaryPayload = new BeneficiaryPayload();
                // The beneficiary request type comes from the session's send-money settings, cast
                // to SendMoney.
                beneficiaryPayload.setRequestType(((SendMoney) settings.getSendMoney().getValue()).getBeneficiaryId());
                beneficiaryPayload.setBeneficiaryValue(recipientPhone);
                beneficiaryPayload.setBeneficiaryName(recipientPhone);
                kpayApi.saveBeneficiary(beneficiaryPayload).enqueue(new NoOpCallback<>());
            });

            paymentDialogBuilder.show(getBaseActivity());
        }

        public final boolean validatePhone() {
            // The number is trimmed before checking, so input made only of spaces counts as empty.
            String phoneNumber = binding.phoneInput.getText().toString().trim();
            if (StringUtils.isEmpty(phoneNumber) || !StringUtils.isValidPhone(phoneNumber)) {
                // Any non-empty number that fails validation gets the must-be-11-digits message.
                if (phoneNumber.length() == 0) {
                    binding.phoneLayout.setError(getStringResource(R.string.error_phone_number_cannot_be_empty));
                } else {
                    binding.phoneLayout.setError(getStringResource(R.string.error_phone_number_must_be_11_digits));
                }
                binding.phoneLayout.setErrorEnabled(true);
                return false;
            }

            binding.phoneLayout.setErrorEnabled(false);
            binding.phoneLayout.setError(null);
            return true;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only successful results are handled; a cancelled pick or scan is ignored. A transfer
            // result is passed up to the activity, which then finishes.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CODE_PICK_CONTACT:
                        readContactUri(data.getData());
                        break;

                    case REQUEST_CODE_SCAN_CODE:
                        // The scanner returns its text in the "data" extra.
                        String result = data.getStringExtra("data");
                        handleScanResult(result);
                        break;

                    case REQUEST_CODE_TRANSFER_MONEY:
                        getActivity().setResult(resultCode);
                        getActivity().finish();
                        break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(
                int requestCode, String[] permissions, int[] grantResults) {

            if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
                // An empty grantResults array, as when the request is interrupted, is treated the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(
                            new Intent(getContext(), QRCodeScannerActivity.class), REQUEST_CODE_SCAN_CODE);

                } else {
                    Toast.makeText(
                            getContext(), R.string.toast_permission_denied_camera_scan_code, Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (requestCode == REQUEST_CODE_CONTACTS_PERMISSIONS) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openContactPicker();
                } else {
                    Toast.makeText(
                            getContext(), R.string.toast_permission_denied_pick_contacts, Toast.LENGTH_SHORT)
                            .show();
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.button_scan_code:
                    // If the permission is already held the scan starts at once; otherwise the
                    // flow resumes in onRequestPermissionsResult after the user answers.
                    if (PayCodeUtils.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                        startActivityForResult(
                                new Intent(getContext(), QRCodeScannerActivity.class),
                                REQUEST_CODE_SCAN_CODE);
                    } else {
                        PayCodeUtils.requestPermission(
                                this, Manifest.permission.CAMERA, REQUEST_CODE_CAMERA_PERMISSION);
                    }
                    break;

                case R.id.image_select_contact:
                    if (PayCodeUtils.hasPermission(getContext(), Manifest.permission.READ_CONTACTS)) {
                        openContactPicker();
                    } else {
                        PayCodeUtils.requestPermission(
                                this, Manifest.permission.READ_CONTACTS, REQUEST_CODE_CONTACTS_PERMISSIONS);
                    }
                    break;

                case R.id.button_continue:
                    if (validateInputs()) {
                        String amount = StringUtils.stripFormatting(binding.amountInput.getText().toString());
                        String note = binding.commentInput.getText().toString();
                        String recipientPhone = binding.phoneInput.getText().toString().trim();

                        String senderPhone = session.user().phone;
                        // The parts are joined without separators: a sender "111", a recipient
                        // "222" and a time of 1000 ms give "1112221000".
                        String requestId = senderPhone + recipientPhone + System.currentTimeMillis();
                        transferMoney(amount, recipientPhone, note, requestId);
                    }
                    break;
            }
        }
    }
}
