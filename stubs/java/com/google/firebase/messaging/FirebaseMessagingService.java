/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging of the
 * support-library era is not served by any registry): a plain Service that turns each
 * com.google.firebase.MESSAGING_EVENT intent it is started with into a RemoteMessage, as the real
 * class does with the intents Google Play services delivers, and hands it to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    /** Called for each message that arrives while the app is running. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the instance token changes. */
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing in this stub ever calls onNewToken, which Firebase calls whenever a new token is
        // generated.
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction()) && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
