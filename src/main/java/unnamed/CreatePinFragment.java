/*
 * Collects a PIN during sign-up, stores it in the shared SignUpActivity.userDetails map and
 * submits the whole registration. On submit the PIN is validated and saved, then
 * submitRegistration makes sure the session holds app settings before it hands the details to
 * SignUpSubmitter; if the settings are missing it fetches them and calls itself again. Results
 * come back through onSuccess and onResult, which open the confirmation screen or show an error
 * dialog. As the form scrolls, the toolbar fades in over headerHeight, which is measured after the
 * first layout.
 */
package unnamed;

import android.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.Session;
import com.priralor.android.api.config.AppSettingsData;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.registration.SignUpActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import android.support.v4.content.ContextCompat;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import android.support.v4.view.ViewCompat;
import android.support.v4.app.DialogFragment;

public class CreatePinFragment extends BaseFragment implements RegistrationCallbacks, ObservableScrollViewCallbacks {

    /**
     * Set in onCreateView; the other lifecycle and form methods dereference it, so none of them
     * may run before the view is inflated.
     */
    public CreatePinBinding binding;
    public Toolbar toolbar;
    /**
     * Scroll distance over which the toolbar goes from transparent to opaque: the header dimension
     * minus the toolbar's measured height.
     */
    public int headerHeight;

    public static int setHeaderHeight(CreatePinFragment fragment, int headerHeight) {
        fragment.headerHeight = headerHeight;
        return headerHeight;
    }

    public static CreatePinBinding getBinding(CreatePinFragment fragment) {
        return fragment.binding;
    }

    public static Session getSession(CreatePinFragment fragment) {
        return fragment.session;
    }

    public static void continueRegistration(CreatePinFragment fragment) {
        fragment.submitRegistration();
    }

    /**
     * Uses the device's default time zone, so 0 gives 1970-01-01 in UTC or any zone east of it,
     * but 1969-12-31 west of UTC.
     */
    public final String formatDate(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(date));
    }


    public static CreatePinFragment newInstance(Bundle args) {
        CreatePinFragment fragment = new CreatePinFragment();
        if (args == null) {
            args = new Bundle();
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A PIN that is empty or only whitespace shows an error on the input layout; anything else
     * clears an earlier error. Only emptiness is checked.
     */
    public final boolean validatePin() {
        if (binding.pinForm.pinInput.getText().toString().trim().length() == 0) {
            binding.pinForm.pinInputLayout.setErrorEnabled(true);
            binding.pinForm.pinInputLayout.setError(getStringResource(R.string.error_enter_pin));
            return false;
        } else {
            binding.pinForm.pinInputLayout.setError(null);
            binding.pinForm.pinInputLayout.setErrorEnabled(false);
            return true;
        }
    }


    public final void savePin() {
        try {
            // Stores the untrimmed text, so spaces around the PIN are kept even though validatePin
            // trimmed them for its check. An exception is only printed, and the map then lacks the
            // PIN.
            SignUpActivity.userDetails.put("user_pin", binding.pinForm.pinInput.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the toolbar field, so onViewCreated must assign it before calling this.
     */
    public final void setupActionBar() {
        // Starts the toolbar fully transparent (alpha 0) so that onScrollChanged can fade it in.
        binding.toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, ContextCompat.getColor(getContext(), R.color.create_pin_color_bg)));
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        final ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }


    public final void submitRegistration() {
        // Without cached app settings, the settings are fetched first; onSuccess saves them and
        // re-enters this method, which then takes the else branch. A failed fetch only shows a
        // dialog, so the user must submit again.
        if (session.appSettings() == null) {
            final ProgressIndicator progressIndicator = Indicator.createDialog(getContext(), false);
            Callback<AppSettingsData> callback = new Callback<AppSettingsData>(getContext(), progressIndicator) {
                @Override
                public void onSuccess(AppSettingsData appSettingsData) {
                    getSession(CreatePinFragment.this).saveAppSettings(appSettingsData);
                    continueRegistration(CreatePinFragment.this);

                }

                @Override
                public void onFailure(Response<JsonObject> errorBodyResponse) {
                    // The fragment may have been detached while the request ran, and without an
                    // activity the dialog cannot be shown.
                    if (getActivity() != null) {
                        ErrorDialog.ErrorDialogBuilder errorDialogBuilder = new ErrorDialog.ErrorDialogBuilder();
                        errorDialogBuilder.setTitle(getString(R.string.registration_error));
                        errorDialogBuilder.setMessage(errorBodyResponse.getMessage());
                        DialogFragment dialog = errorDialogBuilder.build();
                        dialog.show(getFragmentManager(), dialog.getClass().getName());

                    }
                }
            };

            kpayApi.appSettings().enqueue(callback);
        } else {
            SignUpSubmitter signUpSubmitter = new SignUpSubmitter(getActivity(), this, true, true);
            String gender = SignUpActivity.userDetails.get("gender");
            String date = SignUpActivity.userDetails.get("dob");
            // gender and dob must already be in the map, because both are dereferenced without a
            // null check. Any gender other than "0" becomes Male.
            gender = gender.equals("0") ? "Female" : "Male";
            // dob is held as epoch milliseconds in text, e.g. "0", which becomes 1970-01-01 in
            // UTC.
            date = formatDate(Long.valueOf(date));
            signUpSubmitter.submit(SignUpActivity.userDetails, date, gender);

        }
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // Only a RegistrationSuccessEvent moves on, and other response types are ignored. The
        // server's request id goes to the confirmation screen, which slides in.
        if (response instanceof RegistrationSuccessEvent) {
            RegistrationSuccessEvent event = (RegistrationSuccessEvent) response;
            Bundle b = new Bundle();
            b.putString("request_id", event.data.requestId);
            replaceFragment(R.id.container, ConfirmationFragment.newInstance(b), R.anim.enter_from_right, R.anim.exit_from_left, R.anim.enter_from_left, R.anim.exit_from_right, true);
            trackEvent(AnalyticsTracker.withExtra("Sign up", "Sign up - Create pin", "Sign up successful"));
        }
    }

    @Override
    public void onResult(RegistrationFailureEvent event) {
        if (getActivity() != null) {
            ErrorDialog.ErrorDialogBuilder errorDialogBuilder = new ErrorDialog.ErrorDialogBuilder();
            errorDialogBuilder.setMessage(event.getMessage());
            errorDialogBuilder.setTitle(getString(R.string.registration_error));
            DialogFragment dialog = errorDialogBuilder.build();
            dialog.show(getFragmentManager(), dialog.getClass().getName());
            trackEvent(AnalyticsTracker.withExtra("Sign up", "Sign up - Create pin", "Sign up failed"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_create_pin, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor(R.color.create_pin_color_bg_dark);
        trackScreen("Sign up - Create Pin");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar's height is known only after layout, so headerHeight is computed in a global
        // layout listener that removes itself after the first call.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        headerHeight = getResources().getDimensionPixelSize(R.dimen.registration_header_height) - binding.toolbar.getHeight();

                        // removeOnGlobalLayoutListener exists from API 16; older versions have
                        // only the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });

        toolbar = binding.toolbar;
        setupActionBar();
        binding.scrollView.setScrollViewCallbacks(this);
        // Validate, save and submit run in that order, so the PIN is in userDetails before
        // submitRegistration reads the map.
        binding.pinForm.submitButton.setOnClickListener(v -> {
            if (validatePin()) {
                savePin();
                submitRegistration();
            }
        });
        // Set before the listener is attached, so the initial unchecked state does not fire it.
        // Unchecked means the PIN is masked.
        binding.pinForm.pinVisibilityToggle.setChecked(false);
        binding.pinForm.pinVisibilityToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.pinForm.pinInput.setTransformationMethod(isChecked ? null : new PasswordTransformationMethod());
            binding.pinForm.pinVisibilityToggle.setText(!isChecked ? R.string.password_visibility_show : R.string.password_visibility_hide);
            // Puts the cursor at the length of the trimmed text, which is the end unless the PIN
            // ends in spaces.
            binding.pinForm.pinInput.setSelection(binding.pinForm.pinInput.getText().toString().trim().length());
        });
    }

    @Override
    public void onScrollChanged(int scrollY, boolean b, boolean b1) {
        int baseColor = ContextCompat.getColor(getContext(), R.color.create_pin_color_bg);
        // Opacity grows linearly until headerHeight is reached: with headerHeight 200, scrollY 50
        // gives 0.25, and scrollY 300 is capped at 1.
        float alpha = Math.min(1, (float) scrollY / headerHeight);
        binding.toolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));

        // The header moves at half the scroll speed for a parallax effect, and integer division
        // drops the odd pixel: scrollY 5 gives 2.
        ViewCompat.setTranslationY(binding.header, scrollY / 2);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
