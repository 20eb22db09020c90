/*
 * Checks connectivity before each call in the OkHttp chain, and either ends the call with a
 * prepared reply or passes the request on unchanged.
 */
package com.priralor.android.api.interceptors;

import android.content.Context;

import com.priralor.android.api.Responses;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import unnamed.NetworkUtils;

/**
 * Answers a request with the "no internet" envelope instead of sending it while the device is
 * offline.
 */
public class ConnectivityCheckerInterceptor implements Interceptor {
    public final Context context;

    public ConnectivityCheckerInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Checked on every request, so the outcome follows the device's state at the moment each
        // call starts.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // On this path later interceptors and the network are never reached.
            return Responses.noInternet(chain);
        }
        return chain.proceed(chain.request());
    }
}
