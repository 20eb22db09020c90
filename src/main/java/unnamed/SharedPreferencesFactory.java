/*
 * Dagger factory that builds SharedPreferences by passing the context from its provider to
 * ApiModule.provideSharedPreferences on every get call. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the given message, so callers never
 * receive null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    public final ApiModule module;
    public final Provider<Context> contextProvider;

    public SharedPreferencesFactory(ApiModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override public SharedPreferences get() {
        SharedPreferences preferences = module.provideSharedPreferences(contextProvider.get());
        Preconditions.checkNotNull(preferences,
        "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

    /**
     * Static creator that only wraps the constructor.
     */
    public static Factory<SharedPreferences> create(ApiModule module, Provider<Context> contextProvider) {
        return new SharedPreferencesFactory(module, contextProvider);
    }

}
