/*
 * Drives the OTP step of sign-up. onCreateView inflates the binding and starts a 60-second
 * countdown, after which the resend link replaces the countdown text. onViewCreated wires up the
 * views, then takes the request bundle from saved state or the fragment's arguments. Submitting
 * adds the typed OTP to that bundle and hands it to SignUpSubmitter. A TokenVerifiedResponse then
 * leads to fetching and saving the user and opening the main screen, while failures arrive in
 * onResult as dialogs. Scroll callbacks fade the toolbar in and move the header banner at half the
 * scroll speed.
 */
package unnamed;

import android.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.model.UserData;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.home.MainActivity;
import com.priralor.android.ui.registration.SignUpActivity;
import android.support.v4.content.ContextCompat;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import android.support.v4.view.ViewCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class ConfirmationFragment extends BaseFragment implements RegistrationCallbacks, ObservableScrollViewCallbacks {

    /**
     * Set in onCreateView; the view methods here read it, so they run only after inflation.
     */
    public FragmentNewRegistrationVerifyAccountBinding binding;
    /**
     * Request bundle carrying "request_id" for resends and the "token" added by submitToken; saved
     * across recreation in onSaveInstanceState.
     */
    public Bundle arguments;
    /**
     * Scroll distance over which the toolbar fades from clear to opaque; it stays 0 until the
     * first layout pass sets it.
     */
    public int headerOffset;
    /**
     * Counts 60 seconds in 1-second ticks. Each tick updates the countdown text, and when the
     * countdown finishes the resend link is shown instead.
     */
    public CountDownTimer otpTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            showCountdown(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            binding.verifyForm.countdownText.setVisibility(View.GONE);
            binding.verifyForm.resendText.setVisibility(View.VISIBLE);
        }
    };

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new ConfirmationFragment();
        // A null argument becomes an empty Bundle, so getArguments never returns null for
        // fragments made here.
        Bundle arguments = args == null ? new Bundle() : args;
        fragment.setArguments(arguments);

        return fragment;
    }

    public final void submitToken() {
        // The trimmed OTP overwrites any "token" from an earlier attempt in the same bundle.
        arguments.putString("token", this.binding.verifyForm.otpInput.getText().toString().trim());
        // This fragment is passed in and implements the RegistrationCallbacks methods onSuccess
        // and onResult below.
        new SignUpSubmitter(getContext(), this, true, false).submit(arguments);
    }

    public final void resendOtp() {
        // The blocking indicator is handed to the Callback together with the request.
        ProgressIndicator indicator = Indicator.createDialog(getContext(), false);
        // The resend is keyed by the "request_id" held in arguments, so it needs onViewCreated to
        // have run first.
        kpayApi.resendToken(arguments.getString("request_id")).enqueue(new Callback<Void>(getContext(), indicator) {
            @Override
            public void onSuccess(Void response) {
                // The success message names the phone number kept in SignUpActivity.userDetails.
                String message = String.format(getString(R.string.message_resend_verification_dialog_successful),
                               SignUpActivity.userDetails.get("phone_number"));

                ErrorDialog.ErrorDialogBuilder b = new ErrorDialog.ErrorDialogBuilder();
                     b.setMessage(message);
                     b.setTitle("Resend OTP");
                DialogFragment dialog = b.build();
                                     dialog.show(getFragmentManager(), dialog.getClass().getName());
            }

            @Override
            public void onFailure(Response<JsonObject> response) {
                ErrorDialog.ErrorDialogBuilder b = new ErrorDialog.ErrorDialogBuilder();
                                         // On failure the server's message is shown under the
                                         // validation error title.
                                         b.setMessage(response.getMessage());
                                         b.setTitle(getString(R.string.error_title_validation));
                DialogFragment dialog = b.build();
                              dialog.show(getFragmentManager(), dialog.getClass().getName());
            }
        });
    }

    public final void showHeader() {
        binding.header.titleText.setText(getString(R.string.prompt_signup_verify));
        // The header message is formatted with the phone number the user entered earlier in
        // sign-up.
        binding.header.messageText.setText(String.format(getString(R.string.message_signup_verify),
                SignUpActivity.userDetails.get("phone_number")));
        binding.header.iconImage.setImageResource(R.drawable.ic_registration_verify);
        binding.header.bannerImage.setImageResource(R.drawable.bg_banner_green);
    }

    public final void setupToolbar() {
        // Skipped while detached; otherwise the host is cast to BaseActivity, so the fragment must
        // live in one.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setSupportActionBar(binding.toolbar);
            ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled( true);
                                                      ((BaseActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public final void setupViews() {
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The toolbar's height is only known after layout, so the offset is computed here
                // rather than in setupViews.
                headerOffset = getResources().getDimensionPixelSize(R.dimen.registration_header_height) - binding.toolbar.getHeight();
                // The listener removes itself so the offset is computed once;
                // removeOnGlobalLayoutListener exists only from API 16, and older devices use the
                // older name.
                if (Build.VERSION.SDK_INT >= 16) {
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        showHeader();
        setupToolbar();
        binding.scrollView.setScrollViewCallbacks(this);
        binding.verifyForm.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Blank input shows a field error instead of submitting.
                if (validateOtp()) submitToken();
            }
        });

        SpannableString ss = new SpannableString(getString(R.string.prompt_resend_otp));
                        // Only characters 19 through 25 of the resend prompt are tappable, and
                        // they trigger resendOtp.
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                resendOtp();
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Keeps the link's styling but removes the underline.
                                ds.setUnderlineText(false);
                            }
                        }, 19, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.verifyForm.resendText.setText(ss);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        binding.verifyForm.resendText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void showCountdown(long mills) {
        // The cast applies to mills before dividing, and seconds are truncated: 59999 ms shows 59.
        int seconds = (int) mills / 1000;
        String waiting = String.valueOf(seconds);

        // A last tick under one second gives 0 and leaves the text as it was; onFinish then hides
        // it.
        if (seconds > 0) {
            binding.verifyForm.countdownText.setText(String.format(getString(R.string.prompt_resend_verification), waiting));
        }
    }

    public final boolean validateOtp() {
        if (binding.verifyForm.otpInput.getText().toString().trim().length() == 0) {
            // Enabling the error area before setting the message makes the layout show it under
            // the field.
            binding.verifyForm.otpInputLayout.setErrorEnabled(true);
            binding.verifyForm.otpInputLayout.setError(getString(R.string.error_enter_otp));
            return false;
        } else {
            // A non-blank OTP clears any earlier error.
            binding.verifyForm.otpInputLayout.setError(null);
            binding.verifyForm.otpInputLayout.setErrorEnabled(false);
            return true;
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        // Any other response type is ignored here.
        if (apiResponse instanceof TokenVerifiedResponse) {
            UserCredentials credentials = ((TokenVerifiedResponse) apiResponse).getCredentials();
            // The user is fetched with the new credentials passed explicitly, since no session has
            // been saved yet at this point.
            kpayApi.getUserWithTokenHeader(credentials.getToken(), credentials.getUserId()).enqueue(new Callback<UserData>(getContext(), Indicator.createDialog(getContext(), true)) {

                @Override
                public void onFailure(Response<JsonObject> response) {
                    new ErrorDialog.ErrorDialogBuilder().setTitle(getString(R.string.error_title_general))
                            .setMessage(getString(R.string.error_general))
                            .setButtonText(getString(R.string.snackbar_action_retry))
                            .setOnConfirmListener(() -> {
                                // Inside the lambda, this is the enclosing anonymous Callback, so
                                // that same callback is passed to retryCall.
                                retryCall(this);
                            }).build().show(getFragmentManager());
                }

                @Override
                public void onSuccess(UserData data) {
                    // The user is saved before MainActivity starts, so the next screen can read it
                    // from the session.
                    session.saveUser(data);

                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // The action string asks MainActivity to show its welcome content.
                    intent.setAction("com.priralor.android.SHOW_WELCOME");
                    startActivity(intent);
                    // RESULT_OK tells whoever started the sign-up activity that registration
                    // completed, and finish closes it.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    trackEvent(AnalyticsTracker.withExtra("Sign up",
                                "Sign up - Verify account",
                                "Verify account successful"));
                }
            });


        }

    }

    @Override
    public void onResult(RegistrationFailureEvent failureEvent) {
        // Failures that arrive while the fragment is detached are dropped, and no dialog or event
        // is recorded.
        if (getActivity() != null) {
            if (failureEvent.getErrorCode() != null && failureEvent.getErrorCode().equalsIgnoreCase("E0116")) {
                ErrorDialog.ErrorDialogBuilder b = new ErrorDialog.ErrorDialogBuilder();
                                         b.setTitle(getString(R.string.error_title_validation));
                                         b.setMessage(failureEvent.getMessage());
                                         // Confirming this dialog restarts sign-up through
                                         // onErrorConfirmed.
                                         b.setOnConfirmListener(() -> onErrorConfirmed());
                                         b.build().show(getFragmentManager());
            } else {
                ErrorDialog.ErrorDialogBuilder b = new ErrorDialog.ErrorDialogBuilder();
                                         b.setMessage(failureEvent.getMessage());
                                         b.setTitle(getString(R.string.error_title_validation));
                DialogFragment dialog = b.build();
                                       dialog.show(getFragmentManager(), dialog.getClass().getName());
            }

            // Both failure branches record the same failed-verification event.
            trackEvent(AnalyticsTracker.withExtra("Sign up",
                  "Sign up - Verify account",
                  "Verify account failed"));
        }
    }

    /**
     * E0116: the server no longer knows this sign-up request, so no OTP can complete it. Sign-up
     * starts again from its first step; the details already given are still in
     * SignUpActivity.userDetails.
     */
    public final void onErrorConfirmed() {
        // A null name with the inclusive flag pops every entry on this fragment manager's back
        // stack.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentNewRegistrationVerifyAccountBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_new_registration_verify_account, container, false);

        // The countdown starts each time the view is created.
        otpTimer.start();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (otpTimer != null) {
            // Cancelling stops further ticks from touching views after the fragment is destroyed.
            otpTimer.cancel();
        }
    }

    @Override
    public void onDownMotionEvent() {
        // No action
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState state) {
        // No Action
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int base = ContextCompat.getColor(getContext(), R.color.verify_account_bg_color);
        // The fraction is capped at 1: with headerOffset 300 and scrollY 150 the toolbar is half
        // opaque, and from 300 on it is fully opaque.
        float alpha = Math.min(1, (float) scrollY / headerOffset);

        binding.toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, base));
        // Moving the banner by half the scroll distance makes it scroll at half speed, a parallax
        // effect.
        ViewCompat.setTranslationY(binding.header.bannerImage, scrollY / 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor(R.color.verify_account_bg_color_dark);
        trackScreen("Sign up - Enter OTP");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This keeps the request bundle, including any typed token, so onViewCreated can restore
        // it after recreation.
        outState.putBundle("arguments", arguments);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs before arguments is assigned, which works because its handlers read
        // arguments only when tapped.
        setupViews();

        if (savedInstanceState != null) {
            arguments = savedInstanceState.getBundle("arguments");
        } else {
            arguments = getArguments();
        }
    }
}
