/*
 * Stand-in for Firebase Instance ID (firebase-iid of the support-library era is not served by any
 * registry): hands out this install's messaging token. The stand-in makes a random token once per
 * process, where the real one keeps its token until the app is reinstalled or its data cleared.
 */
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** This install's token for messages sent to it. */
    public synchronized String getToken() {
        // Never null here; Firebase's getToken gives null until its token has been fetched.
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
