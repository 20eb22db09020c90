/*
 * Two calls run in sequence on the worker thread: a GET whose JSON data.code is then posted to the
 * token endpoint, whose data holds access_token and expires_in. onPostExecute runs on the main
 * thread and either reports a general error through the callbacks or sends the original request
 * according to its type, so that request only goes out after a token has been saved.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.priralor.android.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a request that has no valid access token yet: fetches an authorization code and exchanges
 * it for a token in the background, stores the token under the client's mode, then sends the
 * request.
 */
public class AsyncRequestTask extends AsyncTask<String, Void, Boolean> {
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    public final ApiClient apiClient;
    public final ApiRequest apiRequest;
    public final RegistrationCallbacks callbacks;

    public AsyncRequestTask(ApiClient apiClient, ApiRequest apiRequest, RegistrationCallbacks callbacks) {
        this.apiClient = apiClient;
        this.apiRequest = apiRequest;
        this.callbacks = callbacks;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // fetchGet returns the body, or null, directly on this thread. The anonymous subclass
            // supplies the query in place of the empty map that AuthRequest returns.
            String authorize = ApiClient.fetchGet(apiClient, new AuthRequest(ApiModule.hostUrl("https://auth.example/authorize", "authorize")) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> query = new HashMap<>();
                    query.put("state", "alive");
                    query.put("response_type", "code");
                    query.put("client_id", CLIENT_ID);
                    query.put("client_secret", CLIENT_SECRET);
                    return query;
                }
            });
            // A null body, or one that checkSuccess rejects, ends the task with false.
            if (authorize == null || !ApiClient.checkSuccess(apiClient, authorize)) {
                return false;
            }
            AuthRequest tokenRequest = new AuthRequest(ApiModule.hostUrl("https://auth.example/token", "token"));
            // getJSONObject and getString throw JSONException when data or code is missing, and
            // the catch below turns that into false.
            tokenRequest.putString("code", new JSONObject(authorize).getJSONObject("data").getString("code"));
            tokenRequest.putString("grant_type", "authorization_code");
            tokenRequest.putString("client_id", CLIENT_ID);
            tokenRequest.putString("client_secret", CLIENT_SECRET);
            String token = ApiClient.fetchPost(apiClient, tokenRequest);
            if (token == null || !ApiClient.checkSuccess(apiClient, token)) {
                return false;
            }
            JSONObject data = new JSONObject(token).getJSONObject("data");
            // Turns seconds into an absolute time; for example, "3600" at a time of 1,000,000 ms
            // stores 4,600,000. A value that isn't numeric throws NumberFormatException.
            long expiry = System.currentTimeMillis() + Long.parseLong(data.getString("expires_in")) * 1000;
            // The mode compared here selects the first pair of keys, and every other mode writes
            // the second pair.
            boolean kongaPay = ApiClient.getMode(apiClient) == ApiClient.PaymentMode.KONGA_PAY;
            ApiClient.savePreference(apiClient, kongaPay ? "access_token" : "magento_access_token", data.getString("access_token"));
            ApiClient.savePreference(apiClient, kongaPay ? "expires_in" : "magento_access_token_expires", expiry);
            return true;
        } catch (JSONException | NumberFormatException e) {
            AppLog.error("AsyncRequestTask", "Token response not understood: " + e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean tokenSaved) {
        // false covers every failed step above, and the error is delivered through a main-Looper
        // handler with the localized general text.
        if (!tokenSaved) {
            ApiClient.deliverError(apiClient, new Handler(Looper.getMainLooper()),
                    ApiClient.localizedStringOf(apiClient, R.string.error_general), callbacks);
        } else if (apiRequest instanceof GetRequest) {
            ApiClient.sendGet(apiClient, (GetRequest) apiRequest, callbacks);
        } else if (apiRequest instanceof MultipartRequest) {
            apiClient.multipartAsync((MultipartRequest) apiRequest, callbacks);
        } else if (apiRequest instanceof JsonPostRequest) {
            ApiClient.sendPost(apiClient, (JsonPostRequest) apiRequest, callbacks);
        } else if (apiRequest instanceof DeleteRequest) {
            ApiClient.sendDelete(apiClient, (DeleteRequest) apiRequest, callbacks);
        } else if (apiRequest instanceof PutRequest) {
            apiClient.putAsync((PutRequest) apiRequest, callbacks);
        }
    }

    /** The authorize and token calls, sent without a token. */
    public static class AuthRequest extends JsonPostRequest<ApiResponse, RegistrationFailureEvent>
            implements GetRequest<ApiResponse, RegistrationFailureEvent> {
        /**
         * Being both a JsonPostRequest and a GetRequest lets one class serve fetchGet for the
         * authorize call and fetchPost for the token call.
         */
        public AuthRequest(String url) {
            super(url);
        }

        /**
         * A new empty map on each call, so a request built directly carries no query parameters.
         */
        @Override
        public Map<String, String> getParams() {
            return new HashMap<>();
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
        public Class<ApiResponse> getResponseClass() {
            return ApiResponse.class;
        }

        @Override
        public Class<RegistrationFailureEvent> getErrorClass() {
            return RegistrationFailureEvent.class;
        }
    }
}
