/*
 * Runnable that hands a parsed ApiResponse to the onSuccess method of the callbacks held by a
 * ResponseCallback.
 */
package unnamed;

public class SuccessRunnable implements Runnable {
        public final ResponseCallback responseCallback;
        public final ApiResponse response;
        public SuccessRunnable(ResponseCallback responseCallback, ApiResponse responseObject){
            this.responseCallback = responseCallback;
            this.response = responseObject;
        }
        @Override
        public void run() {
            responseCallback.callbacks.onSuccess(response);
        }
}
