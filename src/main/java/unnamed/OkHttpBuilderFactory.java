/*
 * Dagger factory that supplies an OkHttpClient.Builder by calling
 * ApiModule.provideOkHttpClientBuilder on each get.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final ApiModule module;

  public OkHttpBuilderFactory(ApiModule module) {
    this.module = module;
  }

  @Override 
  public OkHttpClient.Builder get() { 
    OkHttpClient.Builder provided = module.provideOkHttpClientBuilder();
    // A null from the module fails here with this message instead of reaching the code that
    // receives the injection.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<OkHttpClient.Builder> create(ApiModule module) {
    return new OkHttpBuilderFactory(module);
  }
}
