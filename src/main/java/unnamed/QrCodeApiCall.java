/*
 * Base for QR code service calls. send wraps a request so that an optional progress dialog opens,
 * the screen's callbacks hear the outcome after the dialog closes, and the request goes out
 * through this instance's ApiClient with the app version, the last location and the session token.
 * Each instance holds one ApiClient, created from the context at construction; a cancelled dialog
 * asks that same client to cancel the request.
 */
package unnamed;

import android.content.Context;

import com.priralor.android.App;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.KpayQrApi;
import com.priralor.android.api.ProgressIndicator;

/**
 * Sends the QR code screens' requests to the QR service through ApiClient, as the signed-in user
 * (their token goes in Authorization-Token), and reports to the screen's callbacks on the main
 * thread. With showProgress a progress dialog is up while the request runs; cancelling it (when
 * cancelable) cancels the request.
 */
public abstract class QrCodeApiCall {
    public final Context context;
    public final RegistrationCallbacks callbacks;
    public final boolean showProgress;
    public final boolean cancelable;
    public final ApiClient apiClient;

    public QrCodeApiCall(Context context, RegistrationCallbacks callbacks, boolean showProgress, boolean cancelable) {
        this.context = context;
        this.callbacks = callbacks;
        this.showProgress = showProgress;
        this.cancelable = cancelable;
        this.apiClient = new ApiClient(context);
    }

    /**
     * The service's address for a path such as "codes".
     */
    public static String url(String path) {
        return ApiModule.hostUrl(KpayQrApi.BASE_URL + path, path);
    }

    public final void send(final ApiRequest request) {
        // There is no dialog when showProgress is false, and every later use of indicator checks
        // for that case.
        final ProgressIndicator indicator = showProgress ? Indicator.createDialog(context, cancelable) : null;
        if (indicator != null) {
            // The cancel hook is set before show, so the dialog can cancel the request from the
            // moment it appears.
            indicator.onCancel(() -> apiClient.cancel(request));
            indicator.show();
        }
        // Wraps the screen's callbacks so the dialog closes before either result is passed on.
        RegistrationCallbacks reporter = new RegistrationCallbacks() {
            @Override
            public void onResult(RegistrationFailureEvent event) {
                if (indicator != null) indicator.dismiss();
                callbacks.onResult(event);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                if (indicator != null) indicator.dismiss();
                callbacks.onSuccess(response);
            }
        };
        // LocationUtils keeps the last fix as "lat,long".
        String location = LocationUtils.getLocation();
        // An empty location gives two nulls, while "6.5,3.4" splits into "6.5" for latitude and
        // "3.4" for longitude.
        String[] latLong = StringUtils.isEmpty(location) ? new String[] {null, null} : location.split(",");
        apiClient.configure(request, reporter, ApiClient.PaymentMode.KONGA_PAY, PayCodeUtils.getAppVersion(context),
                latLong[0], latLong[1], "android_app", App.getInstance().getAppComponent().getSession().user().token);
    }
}
