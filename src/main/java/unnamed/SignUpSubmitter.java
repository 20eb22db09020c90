/*
 * Builds a SignUpRequest for one of two endpoints and fills its fields. send then shows the
 * optional dialog and hands the request to ApiClient with this object as its callbacks. Replies
 * come back to onResult or onSuccess, which re-post to the main looper, close the dialog and pass
 * the result to the caller's RegistrationCallbacks. The submitter therefore implements the same
 * interface it forwards to, standing between ApiClient and the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.priralor.android.App;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.config.AppSettingsData;

import java.util.Map;

/**
 * Sends the two sign-up requests through ApiClient: the registration, answered with a
 * RegistrationSuccessEvent (the id of the request the OTP was sent for), and the OTP check,
 * answered with a TokenVerifiedResponse (the new user's credentials). The outcome reaches the
 * callbacks on the main thread, after the progress dialog, if one was asked for, is closed.
 */
public class SignUpSubmitter implements RegistrationCallbacks {
    /**
     * Paths are appended directly to ApiModule.baseUrl(), so that base must end with a slash to
     * form a valid address.
     */
    public static final String REGISTER_PATH = "v5/user/register";
    public static final String VERIFY_PATH = "v5/user/register/verify";

    public final Context context;
    public final RegistrationCallbacks callbacks;
    public final ApiClient apiClient;
    /**
     * Tied to the main looper when built, so forwarded callbacks always run on the UI thread,
     * whichever thread made the submitter.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null when no progress dialog was asked for.
     */
    public ProgressIndicator progressIndicator;

    /**
     * @param showProgress whether a progress dialog shows while the request runs
     * @param cancellable  whether the user may cancel that dialog, which cancels the request
     */
    public SignUpSubmitter(Context context, RegistrationCallbacks callbacks, boolean showProgress, boolean cancellable) {
        this.context = context;
        this.callbacks = callbacks;
        // Each submitter creates its own ApiClient from the context it was given.
        this.apiClient = new ApiClient(context);
        if (showProgress) {
            progressIndicator = Indicator.createDialog(context, cancellable);
        }
    }

    /**
     * Registers a user from the details the sign-up steps collected. Every entry goes as it was
     * collected except the PIN, which is sent as its digest (StringUtils.encrypt) like the login
     * password; dob and gender go in the server's forms (yyyy-MM-dd, "Male"/"Female"), and the
     * account type comes from the app settings.
     */
    public void submit(Map<String, String> userDetails, String dob, String gender) {
        SignUpRequest request = new SignUpRequest(ApiModule.baseUrl() + REGISTER_PATH, RegistrationSuccessEvent.class);
        // Copies every collected entry, including the raw user_pin, before the fields that follow.
        for (Map.Entry<String, String> entry : userDetails.entrySet()) {
            request.putString(entry.getKey(), entry.getValue());
        }
        // Written after the loop so the digest is the last value put under user_pin. userDetails
        // must contain user_pin for the digest to have any input.
        request.putString("user_pin", StringUtils.encrypt(userDetails.get("user_pin")));
        request.putString("dob", dob);
        request.putString("gender", gender);
        AppSettingsData settings = App.getInstance().getAppComponent().getSession().appSettings();
        // account_type_id is left out, rather than failing, when the settings or their account
        // type are missing.
        if (settings != null && settings.getAccountType() != null) {
            request.putInt("account_type_id", settings.getAccountType().getId());
        }
        send(request);
    }

    /**
     * Verifies the OTP sent for a registration: args hold "request_id" and the OTP as "token".
     */
    public void submit(Bundle args) {
        SignUpRequest request = new SignUpRequest(ApiModule.baseUrl() + VERIFY_PATH, TokenVerifiedResponse.class);
        // Bundle.getString gives null for a missing key, and that null is passed on as is.
        request.putString("request_id", args.getString("request_id"));
        request.putString("token", args.getString("token"));
        send(request);
    }

    public final void send(final SignUpRequest request) {
        if (progressIndicator != null) {
            // Registered before show, so cancelling the dialog at any point cancels this exact
            // request.
            progressIndicator.onCancel(() -> apiClient.cancel(request));
            progressIndicator.show();
        }
        apiClient.configure(request, this, ApiClient.PaymentMode.KONGA_PAY, PayCodeUtils.getAppVersion(context),
                null, null, "android_app", null);
    }

    /**
     * ApiClient reports some failures on OkHttp's thread, so every outcome is moved to the main
     * thread here.
     */
    @Override
    public void onResult(final RegistrationFailureEvent event) {
        // The dialog closes before the caller's callback runs, so the callback can open another
        // dialog or screen without the progress dialog still showing.
        mainHandler.post(() -> {
            dismissProgress();
            callbacks.onResult(event);
        });
    }

    @Override
    public void onSuccess(final ApiResponse response) {
        mainHandler.post(() -> {
            dismissProgress();
            callbacks.onSuccess(response);
        });
    }

    public final void dismissProgress() {
        // The isShowing check makes this do nothing when the dialog is already closed, for example
        // after the user cancelled it.
        if (progressIndicator != null && progressIndicator.isShowing()) {
            progressIndicator.dismiss();
        }
    }

    /**
     * A JSON POST whose successful answer parses into the given ApiResponse class.
     */
    public static class SignUpRequest extends JsonPostRequest<ApiResponse, RegistrationFailureEvent> {
        public final Class<? extends ApiResponse> responseClass;

        public SignUpRequest(String url, Class<? extends ApiResponse> responseClass) {
            super(url);
            this.responseClass = responseClass;
        }

        @Override
        public Object getTag() {
            // The url serves as the tag, so the two request kinds have different tags while
            // repeated requests of one kind share the same tag.
            return url;
        }

        @Override
        public int getTimeout() {
            return 60;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<ApiResponse> getResponseClass() {
            // Unchecked cast that returns the stored subclass as Class<ApiResponse>.
            return (Class<ApiResponse>) responseClass;
        }

        @Override
        public Class<RegistrationFailureEvent> getErrorClass() {
            return RegistrationFailureEvent.class;
        }
    }
}
