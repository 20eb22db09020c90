/*
 * Dagger factory producing a Retrofit.Builder by passing an OkHttpClient and a Gson from their
 * providers to ApiModule.provideRetrofitBuilder.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitBuilderProvider implements Factory<Retrofit.Builder> {

    public final ApiModule module;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<Gson> gsonProvider;

    public RetrofitBuilderProvider(ApiModule module,
                                   Provider<OkHttpClient> okHttpClientProvider,
                                   Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static entry point that just wraps the three arguments in a new factory.
     */
    public static Factory<Retrofit.Builder> create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
        return new RetrofitBuilderProvider(module, okHttpClientProvider, gsonProvider);
    }

    /**
     * Provides the module with the http client and gson object to use in creating a Retrofit builder
     */
    @Override
    public Retrofit.Builder get() {
        // Both providers are queried on every get, so whether the client and Gson are shared
        // depends on how those providers are scoped.
        Retrofit.Builder builder = module.provideRetrofitBuilder(okHttpClientProvider.get(), gsonProvider.get());
        // A null builder from the module throws NullPointerException with this message instead of
        // being returned.
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
