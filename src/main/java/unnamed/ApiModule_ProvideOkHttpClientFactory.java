/*
 * Dagger factory for the plain client. Each get takes a builder from its provider and builds it
 * without interceptors, and a null result is rejected with a NullPointerException.
 */
package unnamed;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides OkHttpClient from ApiModule.provideOkHttpClient on each get call.
 */
public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public final ApiModule module;
  public final Provider<OkHttpClient.Builder> builderProvider;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // Only the timeouts set on the module's builder apply here, because provideOkHttpClient adds
    // nothing of its own.
    return Preconditions.checkNotNull(module.provideOkHttpClient(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, builderProvider);
  }
}
