/*
 * Adds authentication and client details to every outgoing OkHttp request. Before passing a
 * request on, intercept makes sure the session holds a customer IP and an access token, and
 * fetches either one with side calls on the injected client when it is missing. doAuthorize gets a
 * code, and doToken exchanges that code and saves the token and its expiry in the session. The
 * request then gets app version, token and location query parameters, plus Source, Customer-IP
 * and, when present, user-token headers.
 */
package com.priralor.android.api.interceptors;

import android.content.Context;

import com.google.gson.Gson;
import com.priralor.android.api.Responses;
import com.priralor.android.api.Session;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.ApiModule;
import unnamed.AuthorizeResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import unnamed.LocationUtils;
import unnamed.NetworkUtils;
import unnamed.StringUtils;
import unnamed.TokenResponse;
import com.google.gson.reflect.TypeToken;

@Instrumented
public class AuthInterceptor implements Interceptor {
    public final Context context;
    /**
     * Shared across requests: it holds the cached public IP, the access token and its expiry, and
     * the current user whose token becomes the Authorization-Token header.
     */
    public final Session session;
    /**
     * Runs the IP, authorize and token side calls synchronously on the calling thread.
     */
    public final OkHttpClient client;
    public final Gson gson;

    public AuthInterceptor(Context context,
                    Session session,
                    OkHttpClient client,
                    Gson gson) {
        this.context = context;
        this.session = session;
        this.client = client;
        this.gson = gson;
    }

    /**
     * Returns the code only when the HTTP status is successful and the decoded envelope also
     * reports success. Any other outcome gives null, and intercept then skips the token step.
     */
    private String doAuthorize() throws IOException {
        HttpUrl url = HttpUrl.parse(ApiModule.hostUrl("https://auth.example/authorize", "authorize"))
                .newBuilder()
                .addQueryParameter("state", "alive")
                .addQueryParameter("response_type", "code")
                .addQueryParameter("client_id", "YOUR_CLIENT_ID")
                .addQueryParameter("client_secret", "YOUR_CLIENT_SECRET")
                .build();

        Request requestAuth = OkHttp3Instrumentation.build(new Request.Builder()
                .url(url)
                .get());

        Call call = OkHttp3Instrumentation.newCall(client, requestAuth);
        Response response = call.execute();
        if (response.isSuccessful()) {
            // The anonymous TypeToken subclass keeps the generic argument that erasure would drop,
            // so Gson builds an AuthorizeResponse inside the envelope.
            Type type = new TypeToken<com.priralor.android.api.Response<AuthorizeResponse>>() {}.getType();
            com.priralor.android.api.Response<AuthorizeResponse> body = GsonInstrumentation.fromJson(gson, response.body().string(), type);
            if (body.isSuccessful()) {
                return body.getData().getCode();
            }
        }

        return null;
    }

    /**
     * Exchanges the code for an access token with a JSON POST. The token and its expiry are saved
     * in the session before returning, so later requests skip both calls. Returns null on any
     * unsuccessful status or envelope.
     */
    private String doToken(String code) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("grant_type", "authorization_code");
        json.addProperty("client_id", "YOUR_CLIENT_ID");
        json.addProperty("client_secret", "YOUR_CLIENT_SECRET");
        RequestBody body = RequestBody.create(Responses.MEDIA_TYPE_JSON, json.toString());
        Request requestAuth = OkHttp3Instrumentation.build(new Request.Builder()
                .url(ApiModule.hostUrl("https://auth.example/token", "token"))
                .post(body));

        Call call = OkHttp3Instrumentation.newCall(client, requestAuth);
        Response response = call.execute();
        if (response.isSuccessful()) {
            Type type = new TypeToken<com.priralor.android.api.Response<TokenResponse>>() {}.getType();
            com.priralor.android.api.Response<TokenResponse> tokenResponse = GsonInstrumentation.fromJson(gson, response.body().string(), type);
            if (tokenResponse.isSuccessful()) {
                TokenResponse data = tokenResponse.getData();
                // expiresIn is treated as seconds from now and turned into absolute epoch
                // milliseconds: "3600" at 1,000,000 ms gives 1,000,000 + 3,600,000 = 4,600,000. A
                // non-numeric value throws NumberFormatException before anything is saved.
                long expires = System.currentTimeMillis() + (Long.parseLong(data.expiresIn) * 1000);
                session.saveAccessToken(data.accessToken);
                session.saveAccessTokenExpires(expires);
                return data.accessToken;
            }
        }

        return null;
    }

    @Override
    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        // The device's local address is the fallback. It is replaced by the cached IP or by the
        // public IP when the lookup below succeeds.
        String ip = NetworkUtils.getIp(context);

        // Look up the public IP once and cache it in the session
        if (session.getIpAddress() == null) {
            // Any network or parsing failure is printed and swallowed, so the request still goes
            // out with the local address. Nothing is cached, so the lookup runs again on the next
            // request.
            try {
                HttpUrl externalIpHttpUrl = HttpUrl.parse(ApiModule.hostUrl("https://api.ipify.org", "ip")).newBuilder()
                        .addQueryParameter("format", "json")
                        .build();

                Request externalIpRequest = OkHttp3Instrumentation.build(new Request.Builder()
                        .url(externalIpHttpUrl)
                        .get());
                Call externalIpCall = OkHttp3Instrumentation.newCall(client, externalIpRequest);
                okhttp3.Response response = externalIpCall.execute();
                if (response.isSuccessful()) {
                    JsonElement jsonElement = new JsonParser().parse(response.body().string());
                    // A body that is not a JSON object leaves the session unset, so the lookup
                    // repeats next time.
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        JsonElement element = jsonObject.get("ip");
                        // A missing or JSON-null "ip" keeps the local address, and that local
                        // address is what gets cached.
                        if (element != null && !(element instanceof JsonNull)) {
                            ip = element.getAsString();
                        }

                        session.setIpAddress(ip);
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else {
            ip = session.getIpAddress();
        }

        Request request = chain.request();
        String kpayToken = null;
        if (session.user() != null) {
            kpayToken = session.user().token;
        }

        // An empty session token starts the authorize-then-token flow. The token step runs only if
        // a non-empty code came back.
        String token = session.accessToken();
        if (StringUtils.isEmpty(token)) {
            String code = doAuthorize();
            if (!StringUtils.isEmpty(code)) {
                token = doToken(code);
            }
        }

        // Without a token the request is never sent, and Responses.noAccessToken(chain) supplies
        // the response instead.
        if (StringUtils.isEmpty(token)) {
            return Responses.noAccessToken(chain);
        }

        // Location comes as "lat,long"
        String location = LocationUtils.getLocation();
        String lat;
        String lng;
        // Example: "6.52,3.37" gives lat "6.52" and lng "3.37". With no location both stay null
        // and go to the builder as they are.
        if (!StringUtils.isEmpty(location)) {
            String[] parts = location.split(",");
            lat = parts[0];
            lng = parts[1];
        } else {
            lat = null;
            lng = null;
        }

        // These are appended to the original URL, so any query parameters it already has are kept.
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter("app_version", "android_v2.2.74")
                .addQueryParameter("access_token", token)
                .addQueryParameter("lat", lat)
                .addQueryParameter("long", lng)
                .build();

        Headers.Builder headersBuilder = request.headers().newBuilder()
                .add("Source", "android_app")
                .add("Customer-IP", ip);
        if (kpayToken != null) {
            headersBuilder.add("Authorization-Token", kpayToken);
        }

        // newBuilder keeps the original method and body; only the URL and headers are replaced
        // before the request goes down the chain.
        request = OkHttp3Instrumentation.build(request.newBuilder()
                .url(url)
                .headers(headersBuilder.build()));
        return chain.proceed(request);
    }
}
