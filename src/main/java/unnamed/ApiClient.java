/*
 * Sends the app's HTTP calls through one shared OkHttpClient and reports each outcome to a
 * RegistrationCallbacks. configure stores the mode, version, location, source and auth values in
 * fields, then routes the request by its runtime type to getAsync, postAsync, multipartAsync,
 * deleteAsync or putAsync. Each of these checks the network and looks up an access token through
 * loadAccessToken. Without a token it hands the request to executeAsync; with one it builds a URL
 * carrying the token, app version and location and passes the request to enqueue2, which adds
 * headers and enqueues it with a ResponseCallback. executeGet and executePost run a call
 * synchronously and return the raw body, and parseResponse turns an error body into a callback
 * result, clearing the stored session when the body carries error code E0001.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.konga.sharedpreferences.Prefs;
import com.priralor.android.R;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ApiClient{

    /**
     * Media types for request bodies: JSON for post, delete and put bodies, and the two image
     * types that mediaTypeFor picks for multipart file parts.
     */
    public static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType pngType = MediaType.parse("image/png");
    public static final MediaType jpgType = MediaType.parse("image/jpg");
    /**
     * One client serves every call. The per-request read timeout is set on this shared client just
     * before each call, so it stays in effect for later calls until the next call sets it.
     */
    public final OkHttpClient client = new OkHttpClient();
    public Context context;
    /**
     * Set by configure. buildGetUrl, locationParam and appVersionParam read the version and
     * location, and enqueue2 adds the source and auth values as headers.
     */
    public String sourceHeader,appVersion,authToken,latitude,longitude;
    /**
     * Chooses which preference keys hold the access token in loadAccessToken and clearSession. It
     * must also match SessionStore's mode for the in-memory token to be reused.
     */
    public PaymentMode mode;

    public ApiClient(Context c){
        context = c;
    }

    // Static entry points used by the response callback and the background task.
    public static String localizedStringOf(ApiClient apiClient, int id){
        return apiClient.localizedStringOf(id);
    }

    public static void parseAndDeliver(ApiClient apiClient, String responseString, Class clazz, RegistrationCallbacks callbacks){
        apiClient.parseResponse(responseString, clazz, callbacks);
    }

    public static void savePreference(ApiClient apiClient, String key, Object object){
        apiClient.saveToPrefs(key, object);
    }

    public static boolean checkSuccess(ApiClient apiClient, String responseString){
        return apiClient.isSuccessStatus(responseString);
    }

    public static void deliverError(ApiClient apiClient, Handler handler, String msg, RegistrationCallbacks callbacks){
        apiClient.postError(handler, msg, callbacks);
    }

    public static void sendPost(ApiClient apiClient, JsonPostRequest apiRequest, RegistrationCallbacks callbacks){
        apiClient.postAsync(apiRequest, callbacks);
    }

    public static void sendGet(ApiClient apiClient, GetRequest getRequest, RegistrationCallbacks callbacks){
        apiClient.getAsync(getRequest, callbacks);
    }

    public static void sendDelete(ApiClient apiClient, DeleteRequest deleteRequest, RegistrationCallbacks callbacks){
        apiClient.deleteAsync(deleteRequest, callbacks);
    }

    public static PaymentMode getMode(ApiClient apiClient){
        return apiClient.mode;
    }

    public static String fetchGet(ApiClient apiClient, GetRequest getRequest){
        return apiClient.executeGet(getRequest);
    }

    public static String fetchPost(ApiClient apiClient, JsonPostRequest apiRequest){
        return apiClient.executePost(apiRequest);
    }

    /**
     * The fields are written before dispatch because the chosen method reads them while building
     * the URL and headers. A request of none of the four types sends nothing and calls no
     * callback.
     */
    public void configure(final ApiRequest apiRequest, final RegistrationCallbacks callbacks, PaymentMode mode, String appVersion
            , String latitude, String longitude, String originHeader, String authToken){
        // A null mode selects KONGA_PAY; any other value is kept as given.
        this.mode = mode == null?ApiClient.PaymentMode.KONGA_PAY:mode;
        this.appVersion = appVersion;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sourceHeader = originHeader;
        this.authToken = authToken;
        if(apiRequest instanceof  GetRequest){
            getAsync((GetRequest) apiRequest,callbacks);
        }else if(apiRequest instanceof JsonPostRequest){
            JsonPostRequest request = (JsonPostRequest) apiRequest;
            // MultipartRequest is checked only inside the JsonPostRequest branch, so a multipart
            // request reaches multipartAsync only when it is also a JsonPostRequest; any other
            // JsonPostRequest goes to postAsync.
            if(request instanceof MultipartRequest)
               multipartAsync((MultipartRequest)apiRequest,callbacks);
            else postAsync((JsonPostRequest) apiRequest,callbacks);
        }else if(apiRequest instanceof DeleteRequest){
            deleteAsync((DeleteRequest) apiRequest,callbacks);
        }else if(apiRequest instanceof PutRequest){
            putAsync((PutRequest) apiRequest, callbacks);
        }
    }

    /**
     * OkHttp cancels the calls whose tag matches. executeGet and executePost set no tag, so only
     * enqueued calls can be cancelled here.
     */
    public void cancel(ApiRequest request){
        client.cancel(request.getTag());
    }

    /**
     * Without a context no resource can be read, so a fixed English message is returned instead of
     * the string for id.
     */
    public final String localizedStringOf(int id){
       if(context != null)
           return context.getString(id);
        else
           return "Cannot connect to Walletly at this time, please try again.";
    }

    /**
     * The result is posted to handler, so callbacks.onResult runs on that handler's thread rather
     * than on the caller's.
     */
    public final void postError(Handler handler, final String msg, final RegistrationCallbacks callbacks){
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onResult(new ErrorResult(msg));
        }});
    }

    /**
     * True only when the body is a JSON object whose status field equals success in any letter
     * case. A non-JSON body or a missing status field throws JSONException and gives false.
     */
    public final boolean isSuccessStatus(String responseString){
        try {
            return new JSONObject(responseString).getString("status").equalsIgnoreCase("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears the in-memory token and expiry, and deletes access_token and expires_in in every
     * mode. The other pair of keys is removed only when a mode is set and it is not KONGA_PAY.
     */
    public final void clearSession(){
        SessionStore.setToken(null);
        SessionStore.setExpiry(0L);
        Prefs store = new Prefs(context);
        store.delete("access_token");
        store.delete("expires_in");
        if(mode != null && mode != PaymentMode.KONGA_PAY){
            store.delete("magento_access_token");
            store.delete("magento_access_token_expires");
        }
    }

    /**
     * A null or blank body yields the general error without parsing. Otherwise the body is read
     * with Gson into clazz, and a body Gson can't parse also yields the general error.
     */
    public final void parseResponse(String responseString, Class<RegistrationFailureEvent> clazz, RegistrationCallbacks callbacks){
        if(responseString == null || responseString.trim().equals("")) {
            callbacks.onResult(new ErrorResult(localizedStringOf(R.string.error_general)));
            return;
        }
        Gson gson = new Gson();
        try {
            RegistrationFailureEvent error = GsonInstrumentation.fromJson(gson, responseString, clazz);
            // Error code E0001 clears the stored session and is replaced by the general error, so
            // the callback never sees that parsed object. Other codes, or none, deliver the parsed
            // object as is.
            if(error.getErrorCode() != null && error.getErrorCode().equals("E0001")){
                clearSession();
                callbacks.onResult(new ErrorResult(localizedStringOf(R.string.error_general)));
            }else callbacks.onResult(error);
        } catch (JsonParseException e) {
            callbacks.onResult(new ErrorResult(localizedStringOf(R.string.error_general)));
        }
    }

    /**
     * Returns a token still valid for the current mode, or null, which makes every async method
     * fall back to executeAsync.
     */
    public final String loadAccessToken() {
        // The in-memory token is reused only when it is set, its expiry in milliseconds is still
        // ahead, and it was saved under the same mode; otherwise it is looked up in preferences.
        if (SessionStore.getToken() != null && SessionStore.getExpiry() > System.currentTimeMillis() && SessionStore.getMode() == mode) {
            return SessionStore.getToken();
        }
        Prefs store = new Prefs(context);
        // KONGA_PAY uses access_token and expires_in; any other mode, including null, uses the
        // other pair of keys.
        final String key = (mode == PaymentMode.KONGA_PAY)?"access_token":"magento_access_token";
        final String expiryKey = mode == PaymentMode.KONGA_PAY?"expires_in":"magento_access_token_expires";
        final String value = store.getString(key, null);
        // -1 marks a missing expiry. The stored value is compared with the current time in
        // milliseconds: an expiry 5000 ms ahead is accepted, one already past gives null.
        Long expiry = store.getLong(expiryKey, -1L);
        if (value != null && expiry != -1 && expiry > System.currentTimeMillis()) {
            // A stored hit refills SessionStore with token, expiry and mode, so the next call can
            // skip preferences.
            SessionStore.setToken(value);
            SessionStore.setExpiry(expiry);
            SessionStore.setMode(mode);
            return value;
        }
        return null;
    }

    /**
     * For an appVersion of 3.2 this gives android_v3.2.
     */
    public final String appVersionParam(){
        return "android_v"+appVersion;
    }

    /**
     * The request's params are added as encoded query parameters, with values cast to String. Then
     * access_token is added when one is given, and app_version always; lat and long are added only
     * when both are non-empty.
     */
    public final HttpUrl buildGetUrl(GetRequest getRequest, String accessToken){
        HttpUrl.Builder builder = HttpUrl.parse(getRequest.getUrl()).newBuilder();
        for(Map.Entry e:(Set<Map.Entry>) getRequest.getParams().entrySet()){
            builder.addQueryParameter((String) e.getKey(), (String) e.getValue());
        }
        if(accessToken != null){
            builder.addQueryParameter("access_token", accessToken);
        }
        builder.addQueryParameter("app_version", appVersionParam());
        if(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)){
            builder.addQueryParameter("lat", latitude);
            builder.addQueryParameter("long", longitude);
        }
        return builder.build();
    }

    /**
     * Gives the location as a query suffix for URLs that already carry a query, with the values
     * appended as is. Latitude 6.5 and longitude 3.3 give &lat=6.5&long=3.3; either one empty
     * gives an empty string.
     */
    public final String locationParam(){
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) return "";
        return "&lat="+latitude+"&long="+longitude;
    }

    /**
     * Reports NoConnectionResult without sending when the network is down. Without a token the
     * request goes to executeAsync; with one, the tagged request goes to enqueue2, so it can be
     * cancelled by tag.
     */
    public final void getAsync(GetRequest getRequest, final RegistrationCallbacks callbacks){
        if(!NetworkUtils.isNetworkAvailable(context)){
            callbacks.onResult(new NoConnectionResult());
            return;
        }
        String accessToken = loadAccessToken();
        if(accessToken == null){
            executeAsync(getRequest, callbacks);
            return;
        }
        HttpUrl url = buildGetUrl(getRequest, accessToken);
        final Request request = new Request.Builder()
                .url(url)
                .tag(getRequest.getTag())
                .build();
        enqueue2(request, getRequest, callbacks);
    }

    /**
     * Runs the call on the calling thread and returns the body text whatever the status code, or
     * null on an IOException. No token is added because buildGetUrl gets null, and no Source or
     * Authorization-Token header is added because enqueue2 is not used.
     */
    public final String executeGet(GetRequest getRequest){
        client.setReadTimeout(getRequest.getTimeout(), TimeUnit.SECONDS);
        HttpUrl url = buildGetUrl(getRequest, null);
        final Request request = new Request.Builder()
                .url(url)
                .build();
        AppLog.debug("NetworkRequest","Request -------> "+request.toString());
        try {
            Response response = client.newCall(request).execute();
            return response != null?response.body().string():null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same gating as getAsync. The URL is built by concatenation, with the token, app version and
     * location suffix in its query, and the request's JSON string is the body.
     */
    public final void postAsync(final JsonPostRequest apiRequest, final RegistrationCallbacks callbacks){
        if(!NetworkUtils.isNetworkAvailable(context)){
            callbacks.onResult(new NoConnectionResult());
            return;
        }
        String accessToken = loadAccessToken();
        if(accessToken == null){
            executeAsync(apiRequest, callbacks);
            return;
        }
        HttpUrl url = HttpUrl.parse(apiRequest.getUrl()+"?access_token="+accessToken+"&app_version="+appVersionParam() + locationParam());
        final RequestBody body = RequestBody.create(jsonType, apiRequest.toJsonString());
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .tag(apiRequest.getTag())
                .build();
        // Logged through loggableRequest, so the token in the URL is shown as ***.
        AppLog.debug("NetworkRequest", "Request --------->" + loggableRequest(request));
        AppLog.debug("NetworkRequest","Request Param -------> "+ apiRequest.toJsonString());
        enqueue2(request, apiRequest, callbacks);
    }

    /**
     * Builds a form-data body from the request's post params. The binary key is read as a file
     * path and sent as a file part under the request's name; every other key becomes a plain text
     * field.
     */
    public final void multipartAsync(final MultipartRequest request, final RegistrationCallbacks callbacks){
        if(!NetworkUtils.isNetworkAvailable(context)){
            callbacks.onResult(new NoConnectionResult());
            return;
        }
        String accessToken = loadAccessToken();
        if(accessToken == null){
            executeAsync(request, callbacks);
            return;
        }
        final String url = request.getUrl()+"?access_token="+accessToken+"&app_version="+appVersionParam() + locationParam();
        final MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        final JSONObject fields = request.getPostParams();
        Iterator<String> it = fields.keys();
        try {
        while(it.hasNext()){
            final String field = it.next();
            if(field.equals("binary")){
                String str = fields.getString(field);
                // The file name is the last path segment, and the extension is taken after its
                // first dot. For example, "/a/b/pic.jpg" gives "pic.jpg" and "jpg". A name without
                // a dot gives an empty extension.
                String chunks[] = str.split("/");
                String fileName = chunks[chunks.length - 1];
                chunks = fileName.split("\\.");
                String extension = chunks.length > 1 ? chunks[1] : "";
                // Because only the text between the first and second dot is used, a name such as
                // pic.v2.jpg gives the extension v2, which mediaTypeFor maps to the png type.
                builder.addFormDataPart(request.getName(), fileName,
                            RequestBody.create(mediaTypeFor(extension), new File(fields.getString(field))));
            }else {
                builder.addFormDataPart(field,fields.getString(field));
            }

        }
            RequestBody body = builder.build();
            Request httpRequest = new Request.Builder()
                    .url(HttpUrl.parse(url))
                    .post(body)
                    .tag(request.getTag())
                    .build();
            AppLog.debug("NetworkRequest", "Request --------->" + loggableRequest(httpRequest));
            AppLog.debug("NetworkRequest", "Request Param -------> " + request.toJsonString());
            enqueue2(httpRequest, request, callbacks);
        } catch (JSONException e) {
           e.printStackTrace();
           callbacks.onResult(new ErrorResult(localizedStringOf(R.string.error_general)));
        }
    }

    /**
     * Same flow as postAsync, but the request is sent as DELETE with the request's body string as
     * JSON.
     */
    public final void deleteAsync(final DeleteRequest deleteRequest, final RegistrationCallbacks callbacks){
        if(!NetworkUtils.isNetworkAvailable(context)){
            callbacks.onResult(new NoConnectionResult());
            return;
        }
        String accessToken = loadAccessToken();
        if(accessToken == null){
            executeAsync(deleteRequest, callbacks);
            return;
        }
        HttpUrl url = HttpUrl.parse(deleteRequest.getUrl()+"?access_token="+accessToken+"&app_version="+appVersionParam() + locationParam());
        final RequestBody body = RequestBody.create(jsonType, deleteRequest.getBody());
        final Request request = new Request.Builder()
                .url(url)
                .delete(body)
                .tag(deleteRequest.getTag())
                .build();
        AppLog.debug("NetworkRequest", "Request --------->" + loggableRequest(request));
        AppLog.debug("NetworkRequest","Request Param -------> "+ deleteRequest.getBody());
        enqueue2(request, deleteRequest, callbacks);
    }

    /**
     * Synchronous like executeGet: the URL is used as given, with no token, version, location or
     * headers. The body text is returned whatever the status, or null on an IOException.
     */
    public final String executePost(JsonPostRequest apiRequest){
        RequestBody body = RequestBody.create(jsonType, apiRequest.toJsonString());
        client.setReadTimeout(apiRequest.getTimeout(), TimeUnit.SECONDS);
        Request request = new Request.Builder()
                .url(apiRequest.getUrl())
                .post(body)
                .build();
        AppLog.debug("NetworkRequest", "Request -------> " + request.toString());
        try {
            Response response = client.newCall(request).execute();
            return response != null?response.body().string():null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as deleteAsync, but the request is sent as PUT.
     */
    public final void putAsync(final PutRequest apiRequest, final RegistrationCallbacks callbacks){
        if(!NetworkUtils.isNetworkAvailable(context)){
            callbacks.onResult(new NoConnectionResult());
            return;
        }
        String accessToken = loadAccessToken();
        if(accessToken == null) {
            executeAsync(apiRequest, callbacks);
            return;
        }
        HttpUrl url = HttpUrl.parse(apiRequest.getUrl()+"?access_token="+accessToken+"&app_version="+appVersionParam() + locationParam());
        final RequestBody body = RequestBody.create(jsonType, apiRequest.getBody());
        final Request request = new Request.Builder()
                .url(url)
                .put(body)
                .tag(apiRequest.getTag())
                .build();
        AppLog.debug("NetworkRequest", "Request --------->" + loggableRequest(request));
        AppLog.debug("NetworkRequest","Request Param -------> "+ apiRequest.getBody());
        enqueue2(request, apiRequest, callbacks);
    }

    /**
     * The check repeats the one in the async methods, so a direct call also reports
     * NoConnectionResult. Otherwise the request and callbacks are handed to AsyncRequestTask
     * together with this client.
     */
    public final void executeAsync(ApiRequest apiRequest, RegistrationCallbacks callbacks){
        if(!NetworkUtils.isNetworkAvailable(context)){
            callbacks.onResult(new NoConnectionResult());
            return;
        }
        AsyncRequestTask requestTask = new AsyncRequestTask(this, apiRequest, callbacks);
        AsyncTaskInstrumentation.execute(requestTask, new String[0]);
    }

    /**
     * Every enqueued request gets the Source header; Authorization-Token is added only when
     * authToken is set. The read timeout is set from the request just before enqueueing. The
     * ResponseCallback keeps this client, the callbacks and the request, so its runnables can
     * reach them.
     */
    public final void enqueue2(Request request, final ApiRequest apiRequest, final RegistrationCallbacks callbacks){
        AppLog.debug("NetworkRequest", "Request --------->" + loggableRequest(request));
        final Request newRequest =
                request.newBuilder()
                        .addHeader("Source", sourceHeader)
                .build();
        Request request1 = newRequest;
        if(authToken != null)
            request1 = newRequest.newBuilder().addHeader("Authorization-Token", authToken).build();
        client.setReadTimeout(apiRequest.getTimeout(), TimeUnit.SECONDS);
        client.newCall(request1).enqueue(new ResponseCallback(this, callbacks, apiRequest));
    }

    // Request text for logging, with the access token masked
    private String loggableRequest(Request request){
        // Every occurrence of the token's text is replaced with ***. A URL with no access_token
        // parameter is logged unchanged.
        String text = request.toString();
        String token = request.httpUrl().queryParameter("access_token");
        return TextUtils.isEmpty(token) ? text : text.replace(token, "***");
    }

    /**
     * Only String and Long values are stored; any other type, such as Integer, is ignored without
     * error.
     */
    public final void saveToPrefs(String key, Object object){
        Prefs prefs = new Prefs(context);
        if(object instanceof String)
            prefs.save(key, (String) object);
        else if(object instanceof  Long)
            prefs.save(key, (Long)object);
    }

    /**
     * Both checks ignore case, so jpg, JPG and jpeg all give the jpg type; everything else,
     * including an empty extension, gives png.
     */
    public final MediaType mediaTypeFor(String ext){
        if(ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("JPEG"))return jpgType;
        else return pngType;
    }


    /**
     * Selects the token storage keys in loadAccessToken and clearSession; configure treats a null
     * mode as KONGA_PAY.
     */
    public enum PaymentMode{
        KONGA_PAY,
        DIGITAL_GOODS
    }

}
