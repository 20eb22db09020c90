package com.priralor.android.api;

import android.content.Context;

/**
 * Callback for callers that want the whole Response envelope rather than just its data.
 */
public abstract class CallbackOfResponse<T> extends Callback<T> {
    public CallbackOfResponse(Context context, ProgressIndicator indicator) {
        super(context, indicator);
    }

    public CallbackOfResponse(Context context, ProgressIndicator indicator, boolean chained) {
        super(context, indicator, chained);
    }

    @Override
    public void onSuccess(T body) {
        // no-op: the whole response goes to onSuccess(Response) instead
    }

    public abstract void onSuccess(Response<T> response);

    @Override
    public boolean interceptResponse(Response<T> response) {
        // Always deliver the whole response, so onSuccess(T) is never called.
        this.onSuccess(response);
        return true;
    }
}
