/*
 * Dagger factory. Each get resolves a Context from its provider and passes it to the module's
 * telco-cache method, and a null result raises a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SharedPreferences from ApiModule.provideCacheSharedPreferences on each get call.
 */
public final class ApiModule_ProvideCacheSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final ApiModule module;
  public final Provider<Context> contextProvider;

  public ApiModule_ProvideCacheSharedPreferencesFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Android returns the same SharedPreferences object for a given file name within a process, so
    // repeated get calls share one store.
    return Preconditions.checkNotNull(module.provideCacheSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideCacheSharedPreferencesFactory(module, contextProvider);
  }
}
