/*
 * Carries one listener to a chosen looper. notifyListener posts a task to that looper's handler,
 * and the task reads the listener only when it runs. If clear() is called before then, the task
 * reports failure instead of delivering.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A listener, its key and the looper it is called on (as Play services' api.internal.ListenerHolder):
 * notifiers are posted to that looper; after clear() they see no listener.
 */
public final class ListenerHolder<L> {
    /** Delivers one event to the listener, or hears that the listener is gone. */
    public interface Notifier<L> {
        void notifyListener(L listener);

        void onNotifyListenerFailed();
    }

    public final Handler handler;
    /**
     * Volatile because clear() may run on a thread other than the handler's looper, and the posted
     * task must see the cleared value.
     */
    public volatile L listener;
    public final ListenerKey<L> key;

    public ListenerHolder(Looper looper, L listener, String tag) {
        this.handler = new Handler(looper);
        this.listener = listener;
        this.key = new ListenerKey<>(listener, tag);
    }

    public ListenerKey<L> getKey() {
        return key;
    }

    public void notifyListener(final Notifier<? super L> notifier) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                L current = listener;
                if (current == null) {
                    notifier.onNotifyListenerFailed();
                    return;
                }
                try {
                    notifier.notifyListener(current);
                } catch (RuntimeException e) {
                    // The notifier hears of the failure first, and then the exception is rethrown
                    // on the looper thread.
                    notifier.onNotifyListenerFailed();
                    throw e;
                }
            }
        });
    }

    public void clear() {
        listener = null;
    }
}
