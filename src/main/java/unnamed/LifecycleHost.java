package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Host through which lifecycle callbacks reach the current activity, register themselves,
 * look each other up by tag and start activities for result.
 */
public interface LifecycleHost {

    /**
     * Get the currently tracked activity.
     */
    Activity getLifecycleActivity();

    /**
     * Add a callback under the given tag.
     */
    void addCallback(String tag, LifecycleCallback lifecycleCallback);

    /**
     * Get the callback of the given class registered under the given tag.
     */
    <T extends LifecycleCallback> T getCallback(String tag, Class<T> callbackClass);

    /**
     * Start an activity for the result with the given request code.
     */
    void startActivityForResult(Intent intent, int requestCode);
}
