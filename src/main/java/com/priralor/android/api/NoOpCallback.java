/*
 * Retrofit callback that ignores both a response and a failure, for calls whose outcome is not
 * read.
 */
package com.priralor.android.api;

import retrofit2.Call;

public class NoOpCallback<T> implements retrofit2.Callback<T> {

    @Override
    public void onResponse(Call<T> call, retrofit2.Response<T> response) {
        // no-op
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // no-op
    }
}
