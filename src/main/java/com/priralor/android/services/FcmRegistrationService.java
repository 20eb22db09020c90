/*
 * Reads the current token, stops if it is null or already saved, and otherwise sends it in an
 * UpdateDeviceIdPayload with a blocking call. The token is saved only on an HTTP 2xx reply whose
 * envelope reports success. A refusal is logged with the HTTP code and an IOException is logged
 * too; either way the saved token is untouched, so the same token is tried again on the next
 * start.
 */
package com.priralor.android.services;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.priralor.android.App;
import com.priralor.android.api.Response;
import com.priralor.android.api.Session;
import com.priralor.android.api.v5.notification.UpdateDeviceIdData;
import com.priralor.android.api.v5.notification.UpdateDeviceIdPayload;

import java.io.IOException;

import unnamed.AppComponent;
import unnamed.AppLog;

/**
 * Registers this device for push messages: sends its messaging token to the server
 * (KpayApi.registerDeviceId) and keeps the token in the session once the server has it, so an
 * unchanged token is not sent again. Runs on the IntentService's worker thread.
 */
public class FcmRegistrationService extends IntentService {
    public static final String TAG = "FcmRegistrationService";

    public FcmRegistrationService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppComponent component = App.getInstance().getAppComponent();
        Session session = component.getSession();
        String token = FirebaseInstanceId.getInstance().getToken();
        // A null token means none is available yet, so nothing is sent or saved and the service
        // must be started again later.
        if (token == null || token.equals(session.gcmToken())) {
            return;
        }

        UpdateDeviceIdPayload payload = new UpdateDeviceIdPayload();
        payload.setToken(token);
        try {
            retrofit2.Response<Response<UpdateDeviceIdData>> response =
                    component.getKpayApi().registerDeviceId(payload).execute();
            if (response.isSuccessful() && response.body() != null && response.body().isSuccessful()) {
                // Saved only after the server has accepted it, because the saved value is what
                // makes later starts skip sending.
                session.saveGcmToken(token);
            } else {
                // Also reached on HTTP 2xx with an error envelope or an empty body, so the logged
                // code can be 200.
                AppLog.error(TAG, "Device registration refused: HTTP " + response.code());
            }
        } catch (IOException e) {
            // Sent again the next time the service starts, since the token is not saved.
            AppLog.error(TAG, "Device registration failed: " + e);
        }
    }
}
