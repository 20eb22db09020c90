/*
 * Dagger factory for the QR service. Each get hands a builder from its provider to the module,
 * which picks the base URL from the property or from the service's own constant.
 */
package unnamed;

import com.priralor.android.api.KpayQrApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides KpayQrApi from ApiModule.provideRetrofitService on each get call.
 */
public final class ApiModule_ProvideRetrofitServiceFactory implements Factory<KpayQrApi> {
  public final ApiModule module;
  public final Provider<Retrofit.Builder> builderProvider;

  public ApiModule_ProvideRetrofitServiceFactory(ApiModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public KpayQrApi get() {
    // Enforces Dagger's rule that a provision not marked nullable never yields null.
    return Preconditions.checkNotNull(module.provideRetrofitService(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KpayQrApi> create(ApiModule module, Provider<Retrofit.Builder> builderProvider) {
    return new ApiModule_ProvideRetrofitServiceFactory(module, builderProvider);
  }
}
