/*
 * Runnable that parses a response body into the request's error class through
 * ApiClient.parseAndDeliver, which hands the callbacks either the parsed error or the general
 * error.
 */
package unnamed;

public class ServerErrorRunnable implements Runnable {
        public final ResponseCallback responseCallback;
        public final String body;
        public ServerErrorRunnable(ResponseCallback responseCallback, String body){
            this.responseCallback = responseCallback;
            this.body = body;
        }
        @Override
        public void run() {
            ApiClient.parseAndDeliver(responseCallback.apiClient, body, responseCallback.apiRequest.getErrorClass(), responseCallback.callbacks);
        }
}
