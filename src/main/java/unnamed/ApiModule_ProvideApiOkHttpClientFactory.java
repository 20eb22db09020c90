/*
 * Dagger factory. Each get call pulls a fresh builder and both interceptors from their providers
 * and asks the module for the API client, so every call builds a new OkHttpClient.
 * Preconditions.checkNotNull turns a null returned by the module into a NullPointerException
 * carrying the fixed message. create only calls the constructor.
 */
package unnamed;

import com.priralor.android.api.interceptors.AuthInterceptor;
import com.priralor.android.api.interceptors.ConnectivityCheckerInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides OkHttpClient from ApiModule.provideApiOkHttpClient on each get call.
 */
public final class ApiModule_ProvideApiOkHttpClientFactory implements Factory<OkHttpClient> {
  public final ApiModule module;
  public final Provider<OkHttpClient.Builder> builderProvider;
  public final Provider<AuthInterceptor> authInterceptorProvider;
  public final Provider<ConnectivityCheckerInterceptor> connectivityInterceptorProvider;

  public ApiModule_ProvideApiOkHttpClientFactory(ApiModule module, Provider<OkHttpClient.Builder> builderProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<ConnectivityCheckerInterceptor> connectivityInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are called in argument order (builder, then auth, then connectivity) before
    // the module adds the interceptors in its own order.
    return Preconditions.checkNotNull(module.provideApiOkHttpClient(builderProvider.get(), authInterceptorProvider.get(),
        connectivityInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module, Provider<OkHttpClient.Builder> builderProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<ConnectivityCheckerInterceptor> connectivityInterceptorProvider) {
    return new ApiModule_ProvideApiOkHttpClientFactory(module, builderProvider, authInterceptorProvider,
        connectivityInterceptorProvider);
  }
}
