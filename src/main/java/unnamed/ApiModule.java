/*
 * The networking graph is built in dependency order. One OkHttp builder with 30 s connect and 60 s
 * read timeouts feeds both a bare client and an API client that adds the connectivity check and
 * then the auth interceptor. A Retrofit builder joins a client with the app's Gson, and both
 * services are then created from that builder with their base URLs. Every provide method returns a
 * new object on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.konga.sharedpreferences.Prefs;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.KpayQrApi;
import com.priralor.android.api.hack.EmptyCollectionFixTypeAdapterFactory;
import com.priralor.android.api.interceptors.AuthInterceptor;
import com.priralor.android.api.interceptors.ConnectivityCheckerInterceptor;
import com.priralor.android.api.v5.wallet.PaymentMedia;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network module of the app component: Gson, the preference stores, the two OkHttp clients and
 * the Retrofit services.
 */
public final class ApiModule {
    /**
     * The setting that points the app at another server (such as the local one in stubs/): a
     * root URL ending in "/". Unset, the app talks to KpayApi.BASE_URL and the outside hosts.
     */
    public static final String BASE_URL_PROPERTY = "kpay.baseUrl";

    /**
     * Reads the property on every call, so only services built after a change see the new value.
     */
    public static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, KpayApi.BASE_URL);
    }

    /**
     * An outside URL, or the given path on the configured server when the setting is present.
     */
    public static String hostUrl(String url, String path) {
        // When the property is set, the outside URL is ignored and the path is appended to it; for
        // example, base "B/" with path "token" gives "B/token".
        String base = System.getProperty(BASE_URL_PROPERTY);
        return base == null ? url : base + path;
    }

    public Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new EmptyCollectionFixTypeAdapterFactory())
                .registerTypeAdapterFactory(new PaymentMedia.Factory())
                .create();
    }

    public OkHttpClient.Builder provideOkHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
    }

    public Prefs providePrefs(Context context) {
        return new Prefs(context);
    }

    /** The login preferences (remember-login values). */
    public SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE);
    }

    /** The cache of the telco list. */
    public SharedPreferences provideCacheSharedPreferences(Context context) {
        return context.getSharedPreferences("telco_cache", Context.MODE_PRIVATE);
    }

    public OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    public OkHttpClient provideApiOkHttpClient(OkHttpClient.Builder builder, AuthInterceptor authInterceptor,
                                               ConnectivityCheckerInterceptor connectivityInterceptor) {
        // OkHttp runs application interceptors in the order they were added, so the connectivity
        // check sees each request before the auth interceptor does. The builder that was passed in
        // is itself changed.
        return builder.addInterceptor(connectivityInterceptor).addInterceptor(authInterceptor).build();
    }

    public Retrofit.Builder provideRetrofitBuilder(OkHttpClient client, Gson gson) {
        // Results are delivered on the main thread, as Retrofit does on a device.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // The converter uses the supplied Gson, so the adapter factories registered in provideGson
        // shape the bodies of both services.
        return new Retrofit.Builder()
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    public KpayApi provideKpayApi(Retrofit.Builder builder) {
        // Retrofit rejects a base URL that doesn't end in "/", so both the property value and the
        // default constant have to end that way. Calling baseUrl changes the builder that was
        // passed in.
        return builder.baseUrl(baseUrl()).build().create(KpayApi.class);
    }

    public KpayQrApi provideRetrofitService(Retrofit.Builder builder) {
        // An empty path means that, while the property is set, this service is served from the
        // same root as the main API.
        return builder.baseUrl(hostUrl(KpayQrApi.BASE_URL, "")).build().create(KpayQrApi.class);
    }
}
