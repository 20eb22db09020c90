/*
 * Creates a ConnectivityCheckerInterceptor for dependency injection. It resolves the context from
 * its provider on every get(), so each call yields a new interceptor.
 */
package com.priralor.android.api.interceptors;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityCheckerInterceptor_Factory
    implements Factory<ConnectivityCheckerInterceptor> {
  public final Provider<Context> contextProvider;

  public ConnectivityCheckerInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityCheckerInterceptor get() {
    return new ConnectivityCheckerInterceptor(contextProvider.get());
  }

  public static Factory<ConnectivityCheckerInterceptor> create(
      Provider<Context> contextProvider) {
    // Static equivalent of the constructor, returned as the Factory interface.
    return new ConnectivityCheckerInterceptor_Factory(contextProvider);
  }
}
