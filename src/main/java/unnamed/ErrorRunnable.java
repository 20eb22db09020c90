/*
 * Runnable that delivers the general error message to the callbacks of a ResponseCallback, reading
 * the message through that callback's ApiClient.
 */
package unnamed;

import com.priralor.android.R;

public class ErrorRunnable implements Runnable {

    public final ResponseCallback responseCallback;

    public ErrorRunnable(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        responseCallback.callbacks.onResult(new ErrorResult(ApiClient.
                localizedStringOf(responseCallback.apiClient, R.string.error_general)));
    }
}
