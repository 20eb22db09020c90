/*
 * Supplies AuthInterceptor instances for dependency injection. Each get() builds a new interceptor
 * and pulls the context, session, client and Gson from their providers at that moment, so nothing
 * is cached between calls.
 */
package com.priralor.android.api.interceptors;

import android.content.Context;

import com.google.gson.Gson;
import com.priralor.android.api.Session;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  public final Provider<Context> contextProvider;

  public final Provider<Session> sessionProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Gson> gsonProvider;

  public AuthInterceptor_Factory(
      Provider<Context> contextProvider,
      Provider<Session> sessionProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Provider values are passed in constructor order, and every call returns a distinct instance.
    return new AuthInterceptor(
        contextProvider.get(), sessionProvider.get(), clientProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point, equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<AuthInterceptor> create(
      Provider<Context> contextProvider,
      Provider<Session> sessionProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new AuthInterceptor_Factory(contextProvider, sessionProvider, clientProvider, gsonProvider);
  }
}
