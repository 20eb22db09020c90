/*
 * OkHttp callback that turns an HTTP reply into calls on RegistrationCallbacks. It runs off the
 * main thread, so most outcomes are posted through a main-looper Handler as ErrorRunnable,
 * SuccessRunnable or ServerErrorRunnable. Error bodies go to ApiClient.parseAndDeliver, and
 * failures to read the body go to ApiClient.deliverError.
 */
package unnamed;

import com.priralor.android.R;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

@Instrumented
public class ResponseCallback implements Callback {

    public final ApiClient apiClient;
    public final RegistrationCallbacks callbacks;
    public final ApiRequest apiRequest;
    public Handler handler;

    public ResponseCallback(final ApiClient apiClient, RegistrationCallbacks callbacks, final ApiRequest apiRequest){
        this.apiClient = apiClient;
        this.callbacks = callbacks;
        this.apiRequest = apiRequest;
        // Bound to the main looper so that posted runnables reach the callbacks on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // A network failure carries no body, and the IOException itself is not passed on.
        handler.post(new ErrorRunnable(this));
    }

    @Override
    public void onResponse(Response response) {
        try {
            String body;
            // Only code 200 counts here; a 201 or a 204 is successful yet falls through to the
            // server-error branch.
            if (response.isSuccessful() && response.code() == 200) {
                body = response.body().string();
                AppLog.debug("NetworkRequest", "Response -------> " + body);
                if (body != null && !TextUtils.isEmpty(body)) {
                    // checkSuccess judges from the body itself, and a 200 body it rejects is
                    // parsed as the request's error class.
                    if (!ApiClient.checkSuccess(apiClient, body))
                        ApiClient.parseAndDeliver(apiClient, body, apiRequest.getErrorClass(), callbacks);
                    else {
                        Gson gson = new Gson();
                        try {
                            final ApiResponse responseObject = (ApiResponse) GsonInstrumentation.fromJson(gson, body, apiRequest.getResponseClass());
                            handler.post(new SuccessRunnable(this, responseObject));
                        } catch (JsonParseException e) {
                            // This path calls callbacks.onResult directly on the calling thread
                            // rather than through handler.
                            callbacks.onResult(new ErrorResult(ApiClient.localizedStringOf(apiClient, R.string.error_general)));
                        }
                    }
                } else ApiClient.parseAndDeliver(apiClient, body, apiRequest.getErrorClass(), callbacks);
            } else {
                body = response.body().string();
                AppLog.debug("NetworkRequest", "Response -------> " + body);
                handler.post(new ServerErrorRunnable(this, body));
            }
        } catch (IOException e) {
            e.printStackTrace();
            ApiClient.deliverError(apiClient, handler, ApiClient.localizedStringOf(apiClient, R.string.error_general), callbacks);
        }
    }
}
