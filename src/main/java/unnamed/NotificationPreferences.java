/*
 * Every call opens the private notification_prefs file through the App singleton. Writes use
 * apply, so they reach disk in the background while a read right after already sees the new value.
 * The list is stored as one JSON string using the app component's shared Gson, and is read back as
 * an ArrayList of Notification.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.priralor.android.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored state of the user's in-app notifications: whether some are unread (the home
 * screen's toolbar shows the unread action while this is set) and the last list fetched, which
 * the notifications screen shows before its own fetch returns.
 */
public final class NotificationPreferences {

    public static final String PREFERENCES_NAME = "notification_prefs";
    public static final String KEY_HAS_UNREAD = "has_unread_notifications";
    public static final String KEY_NOTIFICATIONS = "notifications";

    public static boolean hasUnreadNotifications() {
        return preferences().getBoolean(KEY_HAS_UNREAD, false);
    }

    public static void setHasUnreadNotifications(boolean hasUnread) {
        preferences().edit().putBoolean(KEY_HAS_UNREAD, hasUnread).apply();
    }

    /**
     * The last stored list, or null when none was stored or it can no longer be read.
     */
    public static ArrayList<Notification> getNotifications() {
        String json = preferences().getString(KEY_NOTIFICATIONS, null);
        if (json == null) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Notification objects rather than generic maps.
            return gson().fromJson(json, new TypeToken<ArrayList<Notification>>() {}.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void setNotifications(List<Notification> notifications) {
        preferences().edit().putString(KEY_NOTIFICATIONS, gson().toJson(notifications)).apply();
    }

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static Gson gson() {
        return App.getInstance().getAppComponent().getGson();
    }
}
