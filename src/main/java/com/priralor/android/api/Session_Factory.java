/*
 * Builds a Session for Dagger by taking one instance from each of four providers on every get call
 * and passing them to the constructor. The two SharedPreferences providers must be given in
 * login-then-telco order to match the constructor's parameters, because they share a type and
 * cannot be told apart by it. create is the static entry point that wraps the providers.
 */
package com.priralor.android.api;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.konga.sharedpreferences.Prefs;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class Session_Factory implements Factory<Session> {
  public final Provider<Prefs> prefsProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<SharedPreferences> loginPrefsProvider;

  public final Provider<SharedPreferences> telcoPrefsProvider;

  public Session_Factory(Provider<Prefs> prefsProvider, Provider<Gson> gsonProvider,
      Provider<SharedPreferences> loginPrefsProvider,
      Provider<SharedPreferences> telcoPrefsProvider) {
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
    this.loginPrefsProvider = loginPrefsProvider;
    this.telcoPrefsProvider = telcoPrefsProvider;
  }

  @Override public Session get() {
    return new Session(prefsProvider.get(), gsonProvider.get(), loginPrefsProvider.get(),
        telcoPrefsProvider.get());
  }

  public static Factory<Session> create(Provider<Prefs> prefsProvider,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> loginPrefsProvider,
      Provider<SharedPreferences> telcoPrefsProvider) {
    return new Session_Factory(prefsProvider, gsonProvider, loginPrefsProvider, telcoPrefsProvider);
  }
}
