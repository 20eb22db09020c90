/*
 * Runs the verification step of a payment: it collects an OTP and/or a PIN, validates them as the
 * user types, and then either submits them to the payment API or hands them to SwipePayFragment. A
 * Builder fixes the options, createInstance copies them into a new fragment, and showOn places it
 * over the activity's content view. While the fragment is started, an SMS receiver autofills the
 * first run of four or more digits and presses confirm. Server replies reach the caller through
 * ConfirmListener, and the return of the result screen opened with request code 112 fires
 * ResultListener and dismisses the fragment.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.CallbackOfResponse;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.v5.ValidatePayload;
import com.priralor.android.receivers.VerificationSmsReceiver;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.payment.TransactionResultActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.FragmentTransaction;

public class PaymentDialog
        extends BaseFragment
        implements View.OnClickListener, VerificationSmsReceiver.Listener {
    /**
     * Called from onActivityResult once the result screen opened by openResultScreen returns.
     */
    public ResultListener resultListener;
    /**
     * Receives the server response after submitVerification succeeds.
     */
    public ConfirmListener verifiedListener;
    public HintCallback hintCallback;
    /**
     * smsReceiver and smsFilter are rebuilt in every onStart and reused when the SMS permission is
     * granted.
     */
    public VerificationSmsReceiver smsReceiver;
    public IntentFilter smsFilter;
    /**
     * Set in onCreateView; every view access below depends on it being inflated first.
     */
    public OtpLayoutBinding binding;
    /**
     * Identifies the pending verification and is sent by both submitVerification and resendCode.
     */
    public String verificationToken;
    /**
     * When true, confirm passes the codes to SwipePayFragment instead of calling the API here.
     */
    public boolean alternateFlow;
    /**
     * The Builder defaults usePin to true while this field starts false, but createInstance always
     * overwrites both flags.
     */
    public boolean otpEnabled = true;
    public boolean usePin;
    public SwipeContentFactory viewFactory;

    /**
     * Copies every Builder option through the setters, so the Builder values, not these field
     * defaults, decide the result.
     */
    public static PaymentDialog createInstance(Builder builder) {
        PaymentDialog dialog = new PaymentDialog();
        dialog.setVerificationToken(builder.token);
        dialog.setUsePin(builder.usePin);
        dialog.setOtpEnabled(builder.otpEnabled);
        dialog.setAlternateFlow(builder.alternateFlow);
        dialog.setViewFactory(builder.viewFactory);
        dialog.setVerifiedListener(builder.verifiedListener);
        dialog.setHintCallback(builder.hintCallback);
        dialog.setResultListener(builder.resultListener);
        return dialog;
    }

    public static void showOn(BaseActivity activity, PaymentDialog dialog) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // ScreenInsets.animationsFor supplies four animation ids, used in setCustomAnimations
        // order: enter, exit, pop enter, pop exit.
        int[] arrayOfInt = ScreenInsets.animationsFor(activity);
        fragmentTransaction.setCustomAnimations(arrayOfInt[0], arrayOfInt[1], arrayOfInt[2], arrayOfInt[3]);

        // With a back-stack entry, Back pops the dialog and restores the replaced content;
        // isAddToBackStackAllowed is false when the transaction has disallowed it.
        if (fragmentTransaction.isAddToBackStackAllowed()) {
            fragmentTransaction.addToBackStack((String) null);
        }

        // Replacing android.R.id.content covers the whole activity content area, and the
        // class-name tag lets the fragment be looked up later.
        fragmentTransaction.replace(
                android.R.id.content, dialog, PaymentDialog.class.getName()
        );
        // This works even after the activity has saved its state, though the commit may then be
        // lost if the activity is restored from that state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setAlternateFlow(boolean alternateFlow) {
        this.alternateFlow = alternateFlow;
    }

    public final void submitVerification(String otp, String pin) {
        ProgressIndicator indicator = Indicator.createDialog(getContext(), false);
        // ValidatePayload.create takes token, pin, otp, the reverse of this method's parameter
        // order; usePin then picks validateWithPin or validateWithoutPin.
        ValidatePayload payload = ValidatePayload.create(verificationToken, pin, otp);
        (
                (usePin)
                        ? kpayApi.validateWithPin(payload)
                        : kpayApi.validateWithoutPin(payload)
        ).enqueue(
                new CallbackOfResponse<JsonObject>(getContext(), indicator) {
                    public void onFailure(Response<JsonObject> response) {
                        // getString needs an attached fragment, so a failure that arrives after
                        // the user has left is dropped without a message.
                        if (PaymentDialog.this.getActivity() == null)
                            return;

                        ErrorDialog.newInstance(PaymentDialog.this.getString(R.string.error_title_general), response.getMessage())
                                .show(PaymentDialog.this.getFragmentManager());
                    }

                    public void onSuccess(Response<JsonObject> response) {
                        // Returns only when both context and activity are gone, a looser guard
                        // than the one in the failure branch.
                        if (PaymentDialog.this.getContext() == null && PaymentDialog.this.getActivity() == null)
                            return;

                        // A missing body becomes an empty JsonObject, so the listener never sees
                        // null data.
                        if (response.getData() == null)
                            response.setData(new JsonObject());

                        // Without a verifiedListener, a successful verification has no visible
                        // effect here.
                        if (verifiedListener != null)
                            verifiedListener.onVerified(PaymentDialog.this, response);
                    }
                }
        );
    }

    @Override
    public void onSmsCodeReceived(String text) {
        // Autofill the first run of four or more digits and submit the form.
        Matcher matcher = Pattern.compile("([0-9]{4,})").matcher(text);
        // Example: "Your code is 482913." yields "482913"; text with no run of four digits is
        // ignored.
        if (!matcher.find())
            return;

        String str = matcher.group(0).trim();
        if (InputValidator.isNumeric(str)) {
            binding.content.editVerificationCode.setText(str);
            binding.content.editVerificationCode.setSelection(str.length());
            // performClick runs onClick, so the autofilled code still goes through isFormValid and
            // the normal confirm path.
            binding.content.buttonConfirm.performClick();
        }
    }

    /**
     * Revalidates one field after each edit, so its error appears or clears while the user types;
     * the watched view's id picks which check runs.
     */
    public class PinTextWatcher implements TextWatcher {
        public View view;

        public PinTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {
            if (view.getId() == R.id.edit_priralor_pin) {
                validatePinField();
            }
            if (view.getId() == R.id.edit_verification_code) {
                validateOtpField();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        }
    }

    public void setViewFactory(SwipeContentFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public void setVerifiedListener(ConfirmListener verifiedListener) {
        this.verifiedListener = verifiedListener;
    }

    public void setHintCallback(HintCallback hintCallback) {
        this.hintCallback = hintCallback;
    }

    public void setVerificationToken(String verificationToken) {
        this.verificationToken = verificationToken;
    }

    public void setOtpEnabled(boolean otpEnabled) {
        this.otpEnabled = otpEnabled;
    }

    public void setUsePin(boolean usePin) {
        this.usePin = usePin;
    }

    public static final class Builder {
        public String token;
        public boolean usePin = true;
        public boolean otpEnabled = true;
        public boolean alternateFlow = false;
        public SwipeContentFactory viewFactory;
        public ConfirmListener verifiedListener;
        public HintCallback hintCallback;
        public ResultListener resultListener;

        public Builder(String token) {
            this.token = token;
        }

        public Builder withHintCallback(HintCallback hintCallback) {
            this.hintCallback = hintCallback;
            return this;
        }

        public Builder withResultListener(ResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public Builder withVerifiedListener(ConfirmListener verifiedListener) {
            this.verifiedListener = verifiedListener;
            return this;
        }

        /**
         * Builds, which may throw, and shows on the activity in one step.
         */
        public void show(BaseActivity activity) {
            showOn(activity, build());
        }

        public Builder withAlternateFlow() {
            alternateFlow = true;
            return this;
        }

        public Builder withViewFactory(SwipeContentFactory viewFactory) {
            this.viewFactory = viewFactory;
            return this;
        }

        public Builder withOtpEnabled(boolean otpEnabled) {
            this.otpEnabled = otpEnabled;
            return this;
        }

        public PaymentDialog build() {
            // The alternate flow needs a viewFactory; building without one throws
            // IllegalStateException instead of creating the fragment.
            if (this.alternateFlow && this.viewFactory == null)
                throw new IllegalStateException("You must provide a SwipeViewCallback if showSwipeView is set");
            else
                return createInstance(this);
        }
    }

    /**
     * Supplies the content view for SwipePayFragment, given that fragment, an inflater and the
     * parent group.
     */
    public interface SwipeContentFactory {
        View createView(SwipePayFragment swipePayFragment, LayoutInflater layoutInflater, ViewGroup viewGroup);
    }

    /**
     * setHint returns a HintSetter so that a callback can chain its calls.
     */
    public interface HintSetter {
        HintSetter setHint(String hint);
    }

    public interface HintCallback {
        void provideHint(HintSetter hintSetter);
    }

    /**
     * Lets the caller set the confirm button's hint; with no hintCallback, the hint from the
     * layout stays.
     */
    public final void applyHintCallback() {
        if (hintCallback == null) {
            return;
        }
        hintCallback.provideHint(new HintSetter() {
            public HintSetter setHint(String hint) {
                binding.content.buttonConfirm.setHint(hint);
                return this;
            }
        });
    }

    public final void resendCode() {
        // The resend reply shows a dialog either way, and both branches bail out once the fragment
        // has lost its activity.
        ProgressIndicator indicator = Indicator.createDialog(this.getContext(), true);
        kpayApi
                .resendToken(this.verificationToken)
                .enqueue(new Callback<Void>(this.getContext(), indicator) {
                    public void onSuccess(Void result) {
                        if (PaymentDialog.this.getActivity() == null)
                            return;

                        // The success message is filled in with the phone number of the current
                        // session user.
                        String str = PaymentDialog.this.getString(R.string.title_resend_verification_dialog_successful);
                        PaymentDialog dialog = PaymentDialog.this;
                        ErrorDialog.newInstance(
                                str,
                                dialog.getString(R.string.message_resend_verification_dialog_successful, dialog.session.user().phone)
                        ).show(dialog.getFragmentManager());
                    }

                    public void onFailure(Response<JsonObject> response) {
                        if (PaymentDialog.this.getActivity() == null)
                            return;

                        String str = PaymentDialog.this.getString(R.string.title_resend_verification_dialog_failed);
                        PaymentDialog dialog = PaymentDialog.this;
                        ErrorDialog.newInstance(str, dialog.getString(R.string.message_resend_verification_dialog_failed)).show(dialog.getFragmentManager());
                    }
                });
    }

    public void trackScreen(String screenName) {
        // Forwards the screen name to the tracker held by the app component's repository.
        getAppComponent().getRepository().tracker.trackScreen(screenName);
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public final void setupViews() {
        applyHintCallback();
        // The OTP field and the resend link share one switch, so both are shown or both are
        // hidden.
        if (!otpEnabled) {
            binding.content.editVerificationCode.setVisibility(View.GONE);
            binding.content.textviewResendVerification.setVisibility(View.GONE);
        } else {
            binding.content.editVerificationCode.setVisibility(View.VISIBLE);
            binding.content.textviewResendVerification.setVisibility(View.VISIBLE);
        }

        // There is no else branch: when usePin is true, the PIN layout keeps whatever visibility
        // the layout gives it.
        if (!usePin) {
            binding.content.pinLayout.setVisibility(View.GONE);
        }

        // The PIN is masked and focused, and the soft keyboard is forced open so typing can start
        // at once.
        binding.content.editPriralorPin.setTransformationMethod(new PasswordTransformationMethod());
        binding.content.editPriralorPin.setFocusableInTouchMode(true);
        binding.content.editPriralorPin.requestFocus();

        InputMethodManager inputMethodManager  = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE
        );
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        EditText pin = binding.content.editPriralorPin;
        pin.addTextChangedListener(new PinTextWatcher(pin));

        EditText otp = binding.content.editVerificationCode;
        otp.addTextChangedListener(new PinTextWatcher(otp));

        binding.content.buttonConfirm.setOnClickListener(this);
        binding.content.textviewResendVerification.setOnClickListener(this);

        // checkSelfPermission returns 0 for PERMISSION_GRANTED, so this block runs only while
        // RECEIVE_SMS is not granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECEIVE_SMS) != 0) {
            // When a rationale is due, an explanation dialog is shown, and its confirm opens the
            // app settings instead of asking again.
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECEIVE_SMS)) {
                ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
                builder.setTitle(getString(R.string.title_permission_read_message));
                builder.setMessage(getString(R.string.message_permission_read_message));
                builder.setOnConfirmListener(() -> { PayCodeUtils.openAppSettings(getContext()); });
                builder.build().show(getFragmentManager());
            } else {
                // Request code 100 is matched in onRequestPermissionsResult.
                requestPermissions(new String[] {
                        Manifest.permission.RECEIVE_SMS
                }, 100);
            }
        }
    }

    /**
     * Starts TransactionResultActivity with the given texts as extras; request code 112 routes its
     * return to onActivityResult.
     */
    public final void openResultScreen(int status, String actionBarTitle, String title, String message, boolean gotoDashboard) {
        Intent intent = new Intent(getActivity(), TransactionResultActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("action_bar_title", actionBarTitle);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        // The extra key contains a space, "goto dashboard", and the reader must use the same
        // string.
        intent.putExtra("goto dashboard", gotoDashboard);
        startActivityForResult(intent, 112);
    }

    /**
     * Both result helpers send status 0. The three-argument form always sends the dashboard flag
     * on.
     */
    public void showResult(String actionBarTitle, String title, String message) {
        openResultScreen(0, actionBarTitle, title, message, true);
    }

    /**
     * Same as the three-argument form, except that the dashboard flag is passed through.
     */
    public void showResult(String actionBarTitle, String title, String message, boolean gotoDashboard) {
        openResultScreen(0, actionBarTitle, title, message, gotoDashboard);
    }

    public final boolean isFormValid() {
        // Short-circuits: with both codes required, an invalid OTP stops the check before the PIN,
        // so only the OTP field shows an error at that moment.
        return (!otpEnabled || validateOtpField()) && (!usePin || validatePinField());
    }

    /**
     * Returns true at once when no PIN is used; otherwise the digit check runs before the
     * minimum-length check of 4, clearing the error between them so that only one message shows.
     */
    public final boolean validatePinField() {
        if (!usePin)
            return true;

        if (!InputValidator.isNumeric(binding.content.editPriralorPin.getText().toString().trim())) {
            binding.content.pinLayout.setError(getStringResource(R.string.missing_pin));
            binding.content.pinLayout.setErrorEnabled(true);
            return false;
        }

        binding.content.pinLayout.setError(null);
        binding.content.pinLayout.setErrorEnabled(false);
        if (InputValidator.isEmptyOrShorterThan(binding.content.editPriralorPin.getText().toString().trim(), 4)) {
            binding.content.pinLayout.setError(getStringResource(R.string.invalid_pin_length));
            binding.content.pinLayout.setErrorEnabled(true);
            return false;
        }

        binding.content.pinLayout.setError(null);
        binding.content.pinLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Unlike validatePinField, this does not check its flag itself; isFormValid tests otpEnabled
     * first, and the text watcher calls it on every OTP edit.
     */
    public final boolean validateOtpField() {
        if (!InputValidator.isNumeric(binding.content.editVerificationCode.getText().toString().trim())) {
            binding.content.verificationCodeLayout.setError(getStringResource(R.string.error_enter_otp));
            binding.content.verificationCodeLayout.setErrorEnabled(true);
            return false;
        }

        binding.content.verificationCodeLayout.setError(null);
        binding.content.verificationCodeLayout.setErrorEnabled(false);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 112 is the result screen; its result code and data are ignored, and the fragment always
        // dismisses after notifying resultListener.
        if (requestCode == 112) {
            if (resultListener != null) {
                resultListener.onResult(this);
            }
            dismiss();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_confirm:
                // Invalid input keeps the error messages set by the validators, and nothing is
                // sent.
                if (!isFormValid())
                    return;

                hideKeyboard();
                String otp = binding.content.editVerificationCode.getText().toString();
                String pin = binding.content.editPriralorPin.getText().toString();

                // In the alternate flow SwipePayFragment receives the codes; otherwise they go
                // straight to the API.
                if (alternateFlow)
                    SwipePayFragment.show(this, otp, pin);
                else
                    submitVerification(otp, pin);
                break;

            // Resending needs only the stored token, so no form validation runs.
            case R.id.textview_resend_verification:
                hideKeyboard();
                resendCode();
                break;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = OtpLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // A grantResults[0] of 0 means granted; the receiver and filter built in onStart are
            // then registered.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                getActivity().registerReceiver(smsReceiver, smsFilter);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onResume() {
        super.onResume();
        trackScreen("OTP Verification Screen");
    }

    public void onStart() {
        super.onStart();
        // A new receiver is built and registered on every start, paired with the unregister in
        // onStop.
        smsReceiver = new VerificationSmsReceiver();
        smsReceiver.setListener(this);

        smsFilter = new IntentFilter();
        smsFilter.addAction(VerificationSmsReceiver.ACTION);
        getActivity().registerReceiver(smsReceiver, smsFilter);
    }

    public void onStop() {
        super.onStop();
        // smsReceiver stays null only if onStart has never run.
        if (smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar's back arrow calls navigateBack, and setupViews comes last because it needs
        // the inflated binding.
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(getStringResource(R.string.title_enter_verification_code));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(view1 -> {
            navigateBack();
        });

        setupViews();
    }

    /**
     * Called with this fragment and the server response, whose data is never null.
     */
    public interface ConfirmListener {
        void onVerified(PaymentDialog paymentDialog, Response<JsonObject> response);
    }

    /**
     * Called after the result screen returns, just before the fragment is dismissed.
     */
    public interface ResultListener {
        void onResult(PaymentDialog paymentDialog);
    }
}
