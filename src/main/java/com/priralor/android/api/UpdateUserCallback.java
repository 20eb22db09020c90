/*
 * Handles a user-update response: on success it saves the returned UserData into the Session and
 * then calls the overridable onUpdated hook, and on failure it calls onFailed. The Session is held
 * through a weak reference, so once it has been collected neither hook runs.
 */
package com.priralor.android.api;

import android.content.Context;

import com.priralor.android.api.model.UserData;

import java.lang.ref.WeakReference;

import com.google.gson.JsonObject;

public class UpdateUserCallback extends Callback<UserData> {
  public final WeakReference<Session> session;

  public UpdateUserCallback(Context context, ProgressIndicator indicator, Session session) {
    super(context, indicator);
    this.session = new WeakReference<>(session);
  }

  public UpdateUserCallback(Context context, ProgressIndicator indicator, boolean hasCustomErrorHandler, Session session) {
    super(context, indicator, hasCustomErrorHandler);
    this.session = new WeakReference<>(session);
  }

  @Override public void onFailure(Response<JsonObject> response) {
    if (session.get() != null) {
      onFailed();
    }
  }

  /**
   * Empty by default; subclasses override it to react when an update fails.
   */
  public void onFailed() {
  }

  @Override public void onSuccess(UserData user) {
    if (session.get() != null) {
      session.get().saveUser(user);
      onUpdated();
    }
  }

  public void onUpdated() {
  }
}
