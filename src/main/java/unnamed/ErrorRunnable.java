package unnamed;

/**
 * Reports the general error message for a network-level call failure.
 */
public class ErrorRunnable implements Runnable {

    public final ResponseCallback responseCallback;

    public ErrorRunnable(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        responseCallback.callbacks.onResult(new ErrorResult(ApiClient.
                localizedStringOf(responseCallback.apiClient, StringIds.error_general)));
    }
}
