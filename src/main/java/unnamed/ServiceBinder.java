/*
 * Lazily created singleton that binds services through Context.bindService. It refuses with false,
 * before any bind is tried, any intent that names a component whose package
 * PackageStatus.shouldSkipBinding flags.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.Collections;
import java.util.List;

public final class ServiceBinder {

    /**
     * Singleton stuff.
     */
    public static final Object lock = new Object();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ServiceBinder instance = null;

    public ServiceBinder() {
        List list = Collections.EMPTY_LIST;
    }

    /**
     * Returns the singleton of this class
     */
    public static ServiceBinder getInstance() {
        // The unlocked check avoids taking the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        return instance;
    }

    /**
     * @see Context#bindService(Intent intent, ServiceConnection,
     * int)
     */
    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
        return this.bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, i);
    }

    public final boolean bindServiceInternal(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i) {
        // An intent with no explicit component skips the package check and goes straight to
        // bindService.
        ComponentName componentName = intent.getComponent();
        if (componentName != null && PackageStatus.shouldSkipBinding(context, componentName.getPackageName())) {
            return false;
        }
        return context.bindService(intent, serviceConnection, i);
    }
}
