/*
 * Wraps one ApiClient call with an optional progress dialog and a cancelled flag. send stores the
 * request, shows the dialog and configures the client with location, app version and session
 * token. The client answers through this object's callbacks, which close the dialog and forward
 * the outcome unless the user cancelled.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.priralor.android.App;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;

/**
 * Wallet calls that go through the older ApiClient: for now, reporting a problem with a wallet
 * transaction. The outcome reaches the given callbacks on the main thread, after the progress
 * dialog (when one is shown) has closed; cancelling that dialog cancels the call, and nothing is
 * reported then.
 */
public class WalletApiRequest implements RegistrationCallbacks {

    public final Context context;
    public final RegistrationCallbacks callbacks;
    public final ApiClient apiClient;
    public final ProgressIndicator indicator;
    /**
     * Null until send runs, so a cancel before then only sets the flag.
     */
    public ApiRequest request;
    /**
     * Once true it stays true, so every later outcome of this object is dropped.
     */
    public boolean cancelled;

    /**
     * @param showProgress whether a progress dialog shows while the call runs
     * @param cancelable   whether the user can cancel that dialog, and with it the call
     */
    public WalletApiRequest(Context context, RegistrationCallbacks callbacks, boolean showProgress, boolean cancelable) {
        this.context = context;
        this.callbacks = callbacks;
        this.apiClient = new ApiClient(context);
        // Without a progress dialog there is nothing to cancel, so the call always reports its
        // outcome.
        this.indicator = showProgress ? Indicator.createDialog(context, cancelable) : null;
        if (indicator != null) {
            indicator.onCancel(() -> {
                cancelled = true;
                if (request != null) {
                    // Cancels, through the client, the request last passed to send.
                    apiClient.cancel(request);
                }
            });
        }
    }

    /**
     * Reports a problem with a transaction, raised as its buyer or seller.
     *
     * @param party "buyer" or "seller"
     */
    public void reportIssue(String userId, String party, String message, String transactionId) {
        WalletRequest<IssueReportResponse> report = new WalletRequest<>(
                ApiModule.baseUrl() + "v5/user/transactions/report", IssueReportResponse.class);
        report.putString("user_id", userId);
        report.putString("party", party);
        report.putString("message", message);
        report.putString("transaction_id", transactionId);
        send(report);
    }

    public final void send(ApiRequest apiRequest) {
        // Stored before the dialog shows, so a cancel from the dialog finds the request to stop.
        request = apiRequest;
        if (indicator != null) {
            indicator.show();
        }
        // The position travels as "lat,long" when one is known.
        String location = LocationUtils.getLocation();
        String latitude = null;
        String longitude = null;
        if (!TextUtils.isEmpty(location)) {
            // For a location of 6.5,3.4 this gives latitude 6.5 and longitude 3.4; with no
            // location both stay null.
            String[] parts = location.split(",");
            latitude = parts[0];
            longitude = parts[1];
        }
        // The token is read from the session at send time, so later session changes do not affect
        // a call already sent.
        String authToken = App.getInstance().getAppComponent().getSession().user().token;
        // This object is the client's callback target; its onResult and onSuccess pass the outcome
        // on to callbacks.
        apiClient.configure(apiRequest, this, ApiClient.PaymentMode.KONGA_PAY, PayCodeUtils.getAppVersion(context),
                latitude, longitude, "android_app", authToken);
    }

    @Override
    public void onResult(RegistrationFailureEvent event) {
        // Both paths go through finish, so the dialog closes whether or not the outcome is
        // forwarded.
        if (finish()) {
            callbacks.onResult(event);
        }
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (finish()) {
            callbacks.onSuccess(response);
        }
    }

    /**
     * Closes the progress dialog; false when the call was cancelled and its outcome is to be
     * dropped.
     */
    public final boolean finish() {
        if (indicator != null && indicator.isShowing()) {
            indicator.dismiss();
        }
        return !cancelled;
    }

    /**
     * A JSON POST to the wallet API whose success body is parsed into T.
     */
    public static class WalletRequest<T extends ApiResponse> extends JsonPostRequest<T, RegistrationFailureEvent> {
        /**
         * Given to the client through getResponseClass, so the body is parsed into the caller's
         * type.
         */
        public final Class<T> responseClass;

        public WalletRequest(String url, Class<T> responseClass) {
            super(url);
            this.responseClass = responseClass;
        }

        @Override
        public Object getTag() {
            return url;
        }

        @Override
        public int getTimeout() {
            return 30;
        }

        @Override
        public Class<T> getResponseClass() {
            return responseClass;
        }

        @Override
        public Class<RegistrationFailureEvent> getErrorClass() {
            // Failure bodies are parsed into RegistrationFailureEvent, which onResult receives.
            return RegistrationFailureEvent.class;
        }
    }
}
