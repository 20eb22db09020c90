/*
 * The two outcomes of a request: a failure event, or a parsed ApiResponse.
 */
package unnamed;

/**
 * Receives the outcome of an ApiClient request, on the main thread.
 */
public interface RegistrationCallbacks {
    void onResult(RegistrationFailureEvent event);

    void onSuccess(ApiResponse response);
}
