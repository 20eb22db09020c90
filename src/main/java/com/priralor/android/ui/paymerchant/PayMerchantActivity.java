/*
 * Hosts the merchant payment flow: the activity sets up a toolbar and, on first creation, shows
 * the pay_money services tab fragment, passing on any QR data from its intent. PayMerchantFragment
 * collects a merchant id, amount and description. It fills the merchant id from a scanned QR code
 * or a chosen beneficiary, validates the form and sends a payment request. A successful request
 * opens a payment dialog showing sender, merchant and amount; once the dialog reports
 * verification, it shows the receipt and saves the merchant as a beneficiary. Camera permission,
 * scan results and passcode results come back through the fragment's permission and
 * activity-result callbacks.
 */
package com.priralor.android.ui.paymerchant;

import android.databinding.DataBindingUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.NoOpCallback;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.config.Settings;
import com.priralor.android.api.model.PaymentData;
import com.priralor.android.api.payload.BeneficiaryPayload;
import com.priralor.android.api.response.Beneficiary;
import com.priralor.android.api.v5.PaymentPayload;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.payment.QRCodeScannerActivity;
import com.priralor.android.ui.sendmoney.SendMoneyActivity;
import com.priralor.android.ui.services.ServicesActivity;

import unnamed.ActivityPayMerchantBinding;
import unnamed.ToolbarHolder;
import unnamed.BaseFragment;
import unnamed.CurrencyFormatter;
import com.google.gson.JsonObject;
import unnamed.ErrorDialog;
import unnamed.FragmentPayMerchantBinding;
import unnamed.PayCodeUtils;
import unnamed.PaymentDialog;
import unnamed.QrCodeUtils;
import unnamed.StringUtils;
import android.support.v4.app.Fragment;

public class PayMerchantActivity extends BaseActivity implements ToolbarHolder {
    /**
     * Intent extra read by onCreate; its value is copied into the fragment arguments under
     * ARG_QR_DATA, the key that processQrArguments reads.
     */
    private static final String EXTRA_QR_DATA = "qr_data";
    private static final String ARG_QR_DATA = "arg_qr_data";

    public ActivityPayMerchantBinding binding;

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_pay_merchant);

        this.setupToolbar();

        // The fragment is created only on first creation; after recreation the fragment manager
        // restores the existing fragment, and the intent extra is not forwarded again.
        if (savedInstanceState == null) {
            Fragment fragment = ServicesActivity.ServiceTabsFragment
                    .newInstance("pay_money");

            if (getIntent().hasExtra(EXTRA_QR_DATA)) {
                // Writes into the bundle the fragment already holds, so the data travels with the
                // fragment's arguments.
                fragment.getArguments().putString(ARG_QR_DATA, getIntent().getStringExtra(EXTRA_QR_DATA));
            }

            showFragment(fragment, false);

        }
    }

    public final void setupToolbar() {
        setSupportActionBar(binding.includeToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getStringResource(R.string.title_pay_merchant));
        }
    }

    /**
     * Gives ToolbarHolder callers the app bar from the included toolbar layout, which exists only
     * after onCreate has bound the content view.
     */
    @Override public AppBarLayout getAppBarLayout() {
        return binding.includeToolbar.appBarLayout;
    }

    /**
     * Form fragment for paying a merchant. Its binding is set in onCreateView and must exist
     * before any other method touches the form fields.
     */
    public static class PayMerchantFragment extends BaseFragment
            implements View.OnClickListener, ServicesActivity.BeneficiarySelectionListener {

        private static final String ARG_AMOUNT = "arg_amount";
        private static final String ARG_MERCHANT_ID = "arg_merchant_id";
        private static final String ARG_DESCRIPTION = "arg_description";
        /**
         * Marks source when the merchant id came from a QR scan; it is kept across recreation
         * under "arg_source".
         */
        private static final String SOURCE_QR_SCAN = "source_scan";
        /**
         * These request codes route results back through onActivityResult and
         * onRequestPermissionsResult, so they must stay distinct from each other.
         */
        private static final int REQUEST_SCAN_QR_CODE = 103;
        private static final int REQUEST_CAMERA_PERMISSION = 104;
        private static final int REQUEST_ENTER_PASS_CODE = 111;

        public FragmentPayMerchantBinding binding;

        public String source;

        @Override public View onCreateView(LayoutInflater inflater,
                ViewGroup container,
                Bundle savedInstanceState) {
            binding = FragmentPayMerchantBinding.inflate(inflater, container, false);
            binding.textViewQrCode.setCompoundDrawablesWithIntrinsicBounds(
                    null, AppCompatResources.getDrawable(getContext(), R.drawable.vec_qr_code_16),
                    null, null);
            return binding.getRoot();

        }

        @Override public void onViewCreated(View view, Bundle savedInstanceState) {
            // Only source is read back from saved state here; on a fresh start it stays null.
            if (savedInstanceState != null) {
                source = savedInstanceState.getString("arg_source", null);
            }

            setupViews();
            // Fragment arguments survive recreation, so any QR data in them is handled again each
            // time the view is created.
            processQrArguments();
        }

        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Cancelled or failed results are ignored for every request code.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_SCAN_QR_CODE) {
                    handleScanResult(data.getStringExtra("data"));
                } else if (requestCode == REQUEST_ENTER_PASS_CODE) {
                    // A confirmed passcode hands RESULT_OK to the host activity and closes it.
                    getActivity().setResult(resultCode);
                    getActivity().finish();
                }
            }

            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override public void onRequestPermissionsResult(int requestCode,
                String permissions[],
                int[] grantResults) {
            switch (requestCode) {
                case REQUEST_CAMERA_PERMISSION:
                    // Scanning starts only when exactly one result came back and it is a grant. A
                    // denial, or an interrupted request with an empty array, shows a toast
                    // instead.
                    if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(getContext(), QRCodeScannerActivity.class),
                                REQUEST_SCAN_QR_CODE);
                    } else {
                        Toast.makeText(getContext(), R.string.toast_permission_denied_camera_scan_code,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }

        @Override public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageview_help_icon:
                    ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
                    builder.setTitle(getString(R.string.title_help_pay_merchant));
                    builder.setMessage(getString(R.string.message_help_pay_merchant));
                    builder.build().show(getActivity().getSupportFragmentManager());
                    break;

                case R.id.button_scan_code:
                    // With camera permission the scanner opens at once. Otherwise the outcome of
                    // the permission request arrives in onRequestPermissionsResult, which opens
                    // the scanner if permission is granted.
                    if (PayCodeUtils.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                        startActivityForResult(new Intent(getContext(), QRCodeScannerActivity.class),
                                REQUEST_SCAN_QR_CODE);
                    } else {
                        PayCodeUtils.requestPermission(this, Manifest.permission.CAMERA,
                                REQUEST_CAMERA_PERMISSION);
                    }
                    break;

                case R.id.button_continue:
                    if (validateForm()) {
                        // All three fields are trimmed. The amount then has its formatting
                        // stripped, while the merchant id and description are normalised.
                        String merchantId = StringUtils
                                .normalize(binding.editTextMerchantId.getText().toString().trim());
                        String amount = StringUtils
                                .stripFormatting(binding.editTextAmount.getText().toString().trim());
                        String description = StringUtils
                                .normalize(binding.editTextDescription.getText().toString().trim());

                        // The transaction reference joins the user's phone, the merchant id and
                        // the current time in milliseconds; with phone P, merchant M1 and time
                        // 1000 it is PM11000.
                        makePayment(amount, merchantId, description, session.user().phone + merchantId + System.currentTimeMillis());
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            // Stores the form values, and the source when one is set, under the fragment's key
            // constants.
            outState.putString(ARG_AMOUNT, StringUtils.stripFormatting(binding.editTextAmount.getText().toString().trim()));
            outState.putString(ARG_MERCHANT_ID, binding.editTextMerchantId.getText().toString().trim());
            outState.putString(ARG_DESCRIPTION, binding.editTextDescription.getText().toString().trim());

            // An empty or null source is not stored, so a restored fragment sees null again.
            if (!StringUtils.isEmpty(source)) {
                outState.putString("arg_source", source);
            }

            super.onSaveInstanceState(outState);
        }

        @Override public void onBeneficiarySelected(final Beneficiary beneficiary) {
            setMerchantId(beneficiary.getBeneficiaryValue());
        }

        public static PayMerchantFragment newInstance(String qrData) {
            Bundle arguments = new Bundle();
            // A null qrData leaves the key out, so processQrArguments does nothing.
            if (qrData != null) {
                arguments.putString(ARG_QR_DATA, qrData);
            }

            PayMerchantFragment fragment = new PayMerchantFragment();
            fragment.setArguments(arguments);

            return fragment;
        }

        public final void processQrArguments() {
            Bundle args = getArguments();
            if (args != null && args.containsKey(ARG_QR_DATA)) {
                final String data = args.getString(ARG_QR_DATA);
                handleScanResult(data);
            }
        }

        public final void setSource(String source) {
            this.source = source;
        }

        public final void handleScanResult(final String data) {

            // The checks run in this order, so data matching several kinds is treated as the first
            // kind that fits; data matching none shows an invalid-code toast.
            if (QrCodeUtils.isItemCode(data)) {
                Toast.makeText(getContext(), "Item codes are no longer supported",
                        Toast.LENGTH_SHORT).show();
            } else if (QrCodeUtils.isMerchantCode(data)) {
                // Only the parsed code goes into the field; setSource then marks the value as
                // scanned.
                setMerchantId(QrCodeUtils.parse(data).code);
                setSource(SOURCE_QR_SCAN);
            } else if (QrCodeUtils.isUserCode(data)) {
                ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
                builder.setTitle(getString(R.string.prompt_title_wrong_user_code));
                builder.setMessage(getString(R.string.prompt_message_wrong_user_code));
                // Confirming hands the same raw data to the send money screen and closes this one
                // with a fade.
                builder.setOnConfirmListener(() -> {
                    // a user code belongs to the send money flow
                    startActivity(SendMoneyActivity.newIntent(getContext(), data));
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    getActivity().finish();
                });
                builder.build().show(getActivity().getSupportFragmentManager());
            } else {
                Toast.makeText(getContext(), R.string.error_invalid_qr_code, Toast.LENGTH_SHORT)
                        .show();
            }
        }

        public final void setupViews() {
            binding.textViewQrCode.setCompoundDrawablesWithIntrinsicBounds(
                    null, AppCompatResources.getDrawable(getContext(), R.drawable.vec_qr_code_16),
                    null, null);

            EditText amountEditText = binding.editTextAmount;
            // The watcher is attached to the amount field itself, and every reader of that field
            // passes its text through stripFormatting before use.
            amountEditText.addTextChangedListener(
                    new PayCodeUtils.AmountTextWatcher(amountEditText));

            // All three views share this fragment's onClick, which switches on the view id.
            binding.buttonScanCode.setOnClickListener(this);
            binding.buttonContinue.setOnClickListener(this);
            binding.imageviewHelpIcon.setOnClickListener(this);
        }

        public final void setMerchantId(final String merchantId) {
            binding.editTextMerchantId.setText(merchantId);
            // Puts the cursor after the inserted text.
            binding.editTextMerchantId.setSelection(binding.editTextMerchantId.getText().toString().length());
        }

        public final boolean validateForm() {
            final String merchantId = binding.editTextMerchantId.getText().toString().trim();
            // The amount is not trimmed here; stripFormatting receives the raw text.
            final String amount = StringUtils.stripFormatting(
                    binding.editTextAmount.getText().toString());

            // Both checks run before the results are combined, so each field shows its own error
            // in one pass instead of stopping at the first.
            boolean merchantIdValid = validateMerchantId(merchantId);
            boolean amountValid = validateAmount(amount);

            return merchantIdValid && amountValid;
        }

        public final boolean validateMerchantId(String merchantId) {
            if (StringUtils.isEmpty(merchantId)) {
                binding.inputLayoutMerchantId.setErrorEnabled(true);
                binding.inputLayoutMerchantId.setError(getStringResource(R.string.error_invalid_merchant_id));
                return false;
            } else {
                binding.inputLayoutMerchantId.setErrorEnabled(false);
                binding.inputLayoutMerchantId.setError(null);
                return true;
            }
        }

        public final boolean validateAmount(String amount) {
            boolean emptyAmount = StringUtils.isEmpty(amount);
            boolean valid = false;
            // Examples: empty text gives the enter-amount error. "0" or "-5" parse but fail the
            // positive check, and "12a" or a value beyond the long range throws and is caught; all
            // of these give the valid-amount error. "500" passes.
            try {
                valid = !emptyAmount && Long.parseLong(amount) > 0;
            } catch (NumberFormatException ignored) {
            }

            if (emptyAmount || !valid) {
                binding.inputLayoutAmount.setErrorEnabled(true);
                binding.inputLayoutAmount.setError(
                        getStringResource(emptyAmount ? R.string.error_enter_amount : R.string.error_enter_valid_amount));
                // Focus and cursor move to the end of the amount field so the user can correct it
                // at once.
                binding.editTextAmount.requestFocus();
                binding.editTextAmount.setSelection(binding.editTextAmount.getText().length());
                return false;
            } else {
                binding.inputLayoutAmount.setErrorEnabled(false);
                binding.inputLayoutAmount.setError(null);
                return true;
            }
        }

        public final void makePayment(String amount, String merchantId, String comment, String merchantRef) {
            PaymentPayload payload = new PaymentPayload();
            payload.setAmount(amount);
            payload.setComment(comment);
            payload.setRecipientUsername(merchantId);
            payload.setTransactionReference(merchantRef);
            // The amount is also sent as a single item named Payment.
            payload.getItemDetails().addItem("Payment", amount);

            ProgressIndicator progressDialog = Indicator.createDialog(getContext(), false);
            kpayApi.makePayment(payload)
                    .enqueue(new com.priralor.android.api.Callback<PaymentData>(getContext(), progressDialog) {
                        @Override public void onSuccess(PaymentData data) {
                            PayMerchantFragment.onPaymentSucceeded(PayMerchantFragment.this, data);
                        }

                        @Override public void onFailure(Response<JsonObject> error) {
                            // Error code E0152 gets the daily-limit title and any other failure
                            // gets the general title; the server's message is shown in both cases.
                            String title = "E0152".equals(error.getCode())
                                    ? getString(R.string.error_title_daily_transaction_limit_exceeded)
                                    : getString(R.string.error_title_general);

                            ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
                            builder.setTitle(title);
                            builder.setMessage(error.getMessage());
                            builder.build().show(getActivity().getSupportFragmentManager());
                        }
                    });
        }

        /**
         * Static entry point used by the success callback; it forwards to the instance method.
         */
        public static void onPaymentSucceeded(PayMerchantFragment fragment, PaymentData result) {
            fragment.showPaymentConfirmation(result);
        }

        public final void showPaymentConfirmation(PaymentData result) {
            // The dialog is keyed to the request id that the payment call returned.
            PaymentDialog.Builder builder = new PaymentDialog.Builder(result.getRequestId());
            builder.withAlternateFlow();
            // The factory reads the amount and merchant id from the form at the moment the view is
            // built, and the seller name and logo from the payment result.
            builder.withViewFactory((dialog, inflater, viewGroup) -> {
                View view;

                dialog.setTitle(getStringResource(R.string.action_bar_title_pay));
                String amount = StringUtils.stripFormatting(
                        binding.editTextAmount.getText().toString().trim());

                String merchantID = binding.editTextMerchantId.getText().toString().trim();
                String sellerName = result.getSellerDetails().getName();
                String sellerLogoUrl = result.getSellerDetails().getLogoUrl();

                view = inflater.inflate(R.layout.layout_content_pay_merchant_swipe_to_pay_fragment,
                        viewGroup, false);

                TextView amountView = (TextView) view.findViewById(R.id.text_view_amount);
                TextView receiverPhoneNumberTextView = (TextView)
                        view.findViewById(R.id.text_view_receiver_phone_number);
                TextView receiverNameTextView = (TextView)
                        view.findViewById(R.id.text_view_receiver_name);
                TextView senderNameTextView = (TextView)
                        view.findViewById(R.id.text_view_sender_name);

                ImageView senderImageView = (ImageView)
                        view.findViewById(R.id.image_view_sender);
                ImageView receiverImageView = (ImageView)
                        view.findViewById(R.id.image_view_receiver);

                // The sender image is loaded with a null URL, while the receiver image uses the
                // seller logo URL.
                senderNameTextView.setText(session.fullName());
                dialog.loadUserImage(senderImageView, null);

                receiverPhoneNumberTextView.setText(merchantID);
                receiverNameTextView.setText(sellerName);
                amountView.setText(CurrencyFormatter.parseNaira(amount));
                dialog.loadUserImage(receiverImageView, sellerLogoUrl);
                ImageView arrowAnimationImageView = (ImageView) view.findViewById(R.id.image_view_arrow_animation);
                // The arrow view's background must be an AnimationDrawable, or this cast throws.
                AnimationDrawable arrowsAnimation =
                        (AnimationDrawable) arrowAnimationImageView.getBackground();
                arrowsAnimation.start();

                return view;
            });
            // Runs once the dialog reports verification: it first shows the receipt_number from
            // the response data, then saves the merchant.
            builder.withVerifiedListener((dialog, response) -> {
                dialog.showResult(
                        getString(R.string.action_bar_title_payment_result_success),
                        getString(R.string.pay_to_bank_success_transaction_success_title),
                        response.getData().get("receipt_number").getAsString());

                final Settings settings = session.settings();
                final String recipientPhone = binding.editTextMerchantId.getText().toString().trim();
                final String beneficiaryName = result.getSellerDetails().getName();

                // Save the merchant as a beneficiary.
                BeneficiaryPayload payload = new BeneficiaryPayload();
                // The request type comes from the pay-money settings' beneficiary id, and the
                // merchant id typed in the form is stored as the beneficiary value under the
                // seller's name.
                payload.setRequestType(settings.getPayMoney().getValue().getBeneficiaryId());
                payload.setBeneficiaryValue(recipientPhone);
                payload.setBeneficiaryName(beneficiaryName);
                // The outcome of the save is not acted on here; the result screen is already
                // showing.
                kpayApi.saveBeneficiary(payload).enqueue(new NoOpCallback<>());
            });
            // The dialog is shown on the hosting activity.
            builder.show(getBaseActivity());
        }
    }
}
