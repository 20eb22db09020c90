/*
 * Dependency-injection component that builds the app's shared objects: Gson, preferences, the
 * Session, OkHttp clients with auth and connectivity interceptors, Retrofit and the API service,
 * plus the analytics tracker. initComponent wires every Provider from ApiModule factories in
 * dependency order. All providers but the context and OkHttp builder ones are wrapped in
 * DoubleCheck, so each object is created once, on first use, and then reused. Callers get the
 * component through builder(), which requires a Context, and read objects through the getters,
 * which delegate to the providers.
 */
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

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  public Provider<Gson> gsonProvider;

  /**
   * Unlike most providers here, it is not wrapped in DoubleCheck, so this component does not cache
   * what it returns; both OkHttp client providers build on it.
   */
  public Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  /**
   * Supplies the Context given to the Builder as a fixed instance.
   */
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

  public Provider<Tracker> networkServiceProvider;

  public Provider<AnalyticsTracker> repositoryProvider;

  /**
   * Builder.build supplies a module and a non-null context before calling this.
   */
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
  public AnalyticsTracker getRepository() {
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
   * Order matters: every factory takes the Provider fields as they are at create time, so each
   * field must be assigned before a later factory receives it. For example, sessionProvider needs
   * the prefs, gson and both SharedPreferences providers, and authInterceptorProvider then needs
   * sessionProvider and okHttpClientProvider.
   */
  public final void initComponent(Builder builder) {
    this.gsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.module));
    this.okHttpBuilderProvider = OkHttpBuilderFactory.create(builder.module);
    this.contextProvider = InstanceFactory.create(builder.context);
    this.prefsProvider =
        DoubleCheck.provider(ApiModule_ProvidePrefsFactory.create(builder.module, contextProvider));
    this.prefsSharedPreferencesProvider =
        DoubleCheck.provider(
            SharedPreferencesFactory.create(builder.module, contextProvider));
    this.cacheSharedPreferencesProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCacheSharedPreferencesFactory.create(builder.module, contextProvider));
    this.sessionProvider =
        DoubleCheck.provider(
            Session_Factory.create(
                prefsProvider,
                gsonProvider,
                prefsSharedPreferencesProvider,
                cacheSharedPreferencesProvider));
    this.okHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOkHttpClientFactory.create(builder.module, okHttpBuilderProvider));
    // It gets the plain okHttpClientProvider, not the API client. apiOkHttpClientProvider itself
    // depends on authInterceptorProvider, so this keeps the graph free of a cycle.
    this.authInterceptorProvider =
        DoubleCheck.provider(
            AuthInterceptor_Factory.create(
                contextProvider, sessionProvider, okHttpClientProvider, gsonProvider));
    this.connectivityInterceptorProvider =
        DoubleCheck.provider(ConnectivityCheckerInterceptor_Factory.create(contextProvider));
    // The API client combines the shared builder with the auth and connectivity interceptors, and
    // the Retrofit builder below is built on this client.
    this.apiOkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiOkHttpClientFactory.create(
                builder.module,
                okHttpBuilderProvider,
                authInterceptorProvider,
                connectivityInterceptorProvider));
    this.retrofitBuilderProvider =
        DoubleCheck.provider(
            RetrofitBuilderProvider.create(
                builder.module, apiOkHttpClientProvider, gsonProvider));
    this.kpayApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideKpayApiFactory.create(builder.module, retrofitBuilderProvider));
    DoubleCheck.provider(
        ApiModule_ProvideRetrofitServiceFactory.create(builder.module, retrofitBuilderProvider));
    this.networkServiceProvider =
        DoubleCheck.provider(SessionRepositoryFactory.create(this.contextProvider, this.sessionProvider));
    // The AnalyticsTracker repository is built from the Tracker provider, which in turn needs the
    // context and the session.
    this.repositoryProvider = DoubleCheck.provider(ProviderFactory.create(networkServiceProvider));
  }

  /**
   * Collects the module and the Context; the interface sets only the context, so module stays null
   * unless the public field is assigned.
   */
  public static final class Builder implements AppComponent.Builder {
    public ApiModule module;

    public Context context;

    public Builder() {}

    @Override
    public AppComponent build() {
      // A missing module falls back to a default ApiModule, while a missing context is an error
      // because it has no default.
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
      // Rejects null here, so build's null check catches only the case where context was never
      // called.
      Preconditions.checkNotNull(context);
      this.context = context;
      return this;
    }
  }
}
