package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.konga.sharedpreferences.Prefs;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.Session;
import com.priralor.android.api.Session_Factory;
import com.priralor.android.api.interceptors.AuthInterceptor;
import com.priralor.android.api.interceptors.AuthInterceptor_Factory;
import com.priralor.android.api.interceptors.ConnectivityCheckerInterceptor;
import com.priralor.android.api.interceptors.ConnectivityCheckerInterceptor_Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Component wiring built once in initComponent; providers wrapped in CachingProvider hand out one
 * instance per component, the others a new one per get().
 */
public final class DaggerAppComponent implements AppComponent {
  public Provider<Gson> gsonProvider;

  public Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  public Provider<Context> contextProvider;

  public Provider<Prefs> prefsProvider;

  public Provider<SharedPreferences> prefsSharedPreferencesProvider;

  public Provider<SharedPreferences> cacheSharedPreferencesProvider;

  public Provider<Session> sessionProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<AuthInterceptor> authInterceptorProvider;

  public Provider<ConnectivityCheckerInterceptor> connectivityInterceptorProvider;

  public Provider<OkHttpClient> apiOkHttpClientProvider;

  public Provider<Retrofit.Builder> retrofitBuilderProvider;

  public Provider<KpayApi> kpayApiProvider;

  public Provider<NetworkService> networkServiceProvider;

  public Provider<Repository> repositoryProvider;

  public DaggerAppComponent(Builder builder) {
    initComponent(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public Session getSession() {
    return sessionProvider.get();
  }

  @Override
  public Repository getRepository() {
    return repositoryProvider.get();
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  @Override
  public KpayApi getKpayApi() {
    return kpayApiProvider.get();
  }

  /**
   * Order matters: each provider must be assigned before any later factory that takes it, since
   * factories capture the provider reference at create time.
   */
  public final void initComponent(Builder builder) {
    this.gsonProvider = CachingProvider.of(ApiModule_ProvideGsonFactory.create(builder.module));
    // Not cached, so every consumer gets a fresh OkHttpClient.Builder and one client's
    // interceptors do not leak into another.
    this.okHttpBuilderProvider = ApiModule_ProvideOkHttpBuilderFactory.create(builder.module);
    this.contextProvider = InstanceProvider.of(builder.context);
    this.prefsProvider =
        CachingProvider.of(ApiModule_ProvidePrefsFactory.create(builder.module, contextProvider));
    this.prefsSharedPreferencesProvider =
        CachingProvider.of(
            ApiModule_ProvidePrefsSharedPreferencesFactory.create(builder.module, contextProvider));
    this.cacheSharedPreferencesProvider =
        CachingProvider.of(
            ApiModule_ProvideCacheSharedPreferencesFactory.create(builder.module, contextProvider));
    this.sessionProvider =
        CachingProvider.of(
            Session_Factory.create(
                prefsProvider,
                gsonProvider,
                prefsSharedPreferencesProvider,
                cacheSharedPreferencesProvider));
    this.okHttpClientProvider =
        CachingProvider.of(
            ApiModule_ProvideOkHttpClientFactory.create(builder.module, okHttpBuilderProvider));
    // The auth interceptor takes the plain okHttpClientProvider, not apiOkHttpClientProvider, so
    // its own calls skip the auth and connectivity interceptors.
    this.authInterceptorProvider =
        CachingProvider.of(
            AuthInterceptor_Factory.create(
                contextProvider, sessionProvider, okHttpClientProvider, gsonProvider));
    this.connectivityInterceptorProvider =
        CachingProvider.of(ConnectivityCheckerInterceptor_Factory.create(contextProvider));
    this.apiOkHttpClientProvider =
        CachingProvider.of(
            ApiModule_ProvideApiOkHttpClientFactory.create(
                builder.module,
                okHttpBuilderProvider,
                authInterceptorProvider,
                connectivityInterceptorProvider));
    this.retrofitBuilderProvider =
        CachingProvider.of(
            ApiModule_ProvideRetrofitBuilderFactory.create(
                builder.module, apiOkHttpClientProvider, gsonProvider));
    this.kpayApiProvider =
        CachingProvider.of(
            ApiModule_ProvideKpayApiFactory.create(builder.module, retrofitBuilderProvider));
    // The cached result is not stored in a field, so nothing in this component reaches it.
    CachingProvider.of(
        ApiModule_ProvideRetrofitServiceFactory.create(builder.module, retrofitBuilderProvider));
    this.networkServiceProvider =
        CachingProvider.of(NetworkService_Factory.create(this.contextProvider, this.sessionProvider));
    this.repositoryProvider = CachingProvider.of(Repository_Factory.create(networkServiceProvider));
  }

  public static final class Builder implements AppComponent.Builder {
    public ApiModule module;

    public Context context;

    public Builder() {}

    @Override
    public AppComponent build() {
      // A missing module is filled with a default ApiModule; a missing context is an error.
      if (module == null) {
        this.module = new ApiModule();
      }
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder context(Context context) {
      // Rejects null here so build() only has to check that context was set at all.
      NullChecks.checkNotNull(context);
      this.context = context;
      return this;
    }
  }
}
