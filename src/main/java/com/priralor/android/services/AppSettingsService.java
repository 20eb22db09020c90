/*
 * Runs on the IntentService worker thread: it takes the session from the app component and makes
 * one blocking API call. On a fully successful reply it stores the settings along with the time
 * they were stored; otherwise the session stays as it was.
 */
package com.priralor.android.services;

import android.app.IntentService;
import android.content.Intent;

import com.priralor.android.App;
import com.priralor.android.api.Response;
import com.priralor.android.api.Session;
import com.priralor.android.api.config.AppSettingsData;

import unnamed.AppLog;

/**
 * Fetches the app settings and keeps them in the session. With the extra "force" it fetches even
 * when settings are already stored (the server announced a newer configuration).
 */
public class AppSettingsService extends IntentService {
    public static final String EXTRA_FORCE = "force";

    public AppSettingsService() {
        super("AppSettingsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        App app = (App) getApplication();
        Session session = app.getAppComponent().getSession();
        // A null intent counts as not forced.
        boolean force = intent != null && intent.getBooleanExtra(EXTRA_FORCE, false);
        if (!force && session.appSettings() != null) {
            return;
        }
        try {
            retrofit2.Response<Response<AppSettingsData>> response =
                    app.getAppComponent().getKpayApi().appSettings().execute();
            Response<AppSettingsData> body = response.body();
            // All three checks are needed: an HTTP 2xx status, a parsed body and "success" in the
            // envelope. An error envelope sent with HTTP 200 stores nothing.
            if (response.isSuccessful() && body != null && body.isSuccessful()) {
                session.saveAppSettings(body.getData());
                // Wall-clock milliseconds at the moment of saving, not a time taken from the
                // server.
                session.saveAppSettingsLastUpdated(System.currentTimeMillis());
            }
        } catch (Exception e) {
            // Any failure is logged and dropped, and this method does not retry, so settings are
            // fetched again only when the service is next started.
            AppLog.error("AppSettingsService", "Could not fetch app settings: " + e);
        }
    }
}
