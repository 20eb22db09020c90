/*
 * Dagger factory. Each get takes a Retrofit builder from its provider and lets the module set the
 * base URL and create the service, with a null check on the result.
 */
package unnamed;

import com.priralor.android.api.KpayApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides KpayApi from ApiModule.provideKpayApi on each get call.
 */
public final class ApiModule_ProvideKpayApiFactory implements Factory<KpayApi> {
  public final ApiModule module;
  public final Provider<Retrofit.Builder> builderProvider;

  public ApiModule_ProvideKpayApiFactory(ApiModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public KpayApi get() {
    // The base URL is read from the system property at this moment, not when the factory was
    // created.
    return Preconditions.checkNotNull(module.provideKpayApi(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KpayApi> create(ApiModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiModule_ProvideKpayApiFactory(module, builderProvider);
  }
}
