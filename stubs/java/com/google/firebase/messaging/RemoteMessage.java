/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging of the
 * support-library era is not served by any registry): a message read from the extras of a
 * MESSAGING_EVENT intent. As in FCM's wire format, the notification payload travels under the
 * keys "gcm.notification.title" and "gcm.notification.body", and every key outside the "gcm." and
 * "google." namespaces is a data entry.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    /** The data payload; empty when the message has none. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            // Firebase also leaves out from, message_type and collapse_key, and values that are
            // not strings; here those pass through, turned to strings.
            if (!key.startsWith("gcm.") && !key.startsWith("google.")) {
                Object value = extras.get(key);
                data.put(key, value == null ? null : value.toString());
            }
        }
        return data;
    }

    /** The notification payload, or null for a data-only message. */
    public Notification getNotification() {
        String title = extras.getString("gcm.notification.title");
        String body = extras.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    /** The title and body of a notification message. */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
