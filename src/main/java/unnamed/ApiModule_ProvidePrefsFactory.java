/*
 * Dagger factory. Every get passes the provided Context to the module, so each call wraps that
 * context in a new Prefs, and a null from the module ends in a NullPointerException with the fixed
 * message.
 */
package unnamed;

import android.content.Context;

import com.konga.sharedpreferences.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Prefs from ApiModule.providePrefs on each get call.
 */
public final class ApiModule_ProvidePrefsFactory implements Factory<Prefs> {
  public final ApiModule module;
  public final Provider<Context> contextProvider;

  public ApiModule_ProvidePrefsFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Prefs get() {
    return Preconditions.checkNotNull(module.providePrefs(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Prefs> create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvidePrefsFactory(module, contextProvider);
  }
}
