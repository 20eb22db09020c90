/*
 * Feeds lifecycle events into a LifecycleRegistry by posting each one at the front of the
 * handler's queue. Before a new event is posted, any still-pending one is run at once. Events
 * therefore reach the registry in call order, even when several are issued before the queue
 * drains.
 */
package unnamed;

import android.os.Handler;

public class LifecycleDispatcher {
    public final Handler handler;
    public DispatchRunnable pendingDispatch;
    public final LifecycleRegistry registry;

    public static class DispatchRunnable implements Runnable {
        public boolean dispatched = false;
        public final Lifecycle.Event event;
        public final LifecycleRegistry registry;

        public DispatchRunnable(LifecycleRegistry lifecycleRegistry, Lifecycle.Event event) {
            this.registry = lifecycleRegistry;
            this.event = event;
        }

        @Override
        public void run() {
            // The flag makes the posted copy do nothing if dispatchEvent already ran this runnable
            // directly.
            if (!this.dispatched) {
                this.registry.handleLifecycleEvent(this.event);
                this.dispatched = true;
            }
        }
    }

    public LifecycleDispatcher(LifecycleOwner lifecycleOwner) {
        this.registry = new LifecycleRegistry(lifecycleOwner);
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one.
        this.handler = new Handler();
    }

    public Lifecycle getLifecycle() {
        return this.registry;
    }

    public void resume() {
        dispatchEvent(Lifecycle.Event.ON_START);
    }

    public void start() {
        dispatchEvent(Lifecycle.Event.ON_START);
    }

    public void create() {
        dispatchEvent(Lifecycle.Event.ON_CREATE);
    }

    public void stop() {
        dispatchEvent(Lifecycle.Event.ON_STOP);
        // The second call runs ON_STOP synchronously before ON_DESTROY is posted.
        dispatchEvent(Lifecycle.Event.ON_DESTROY);
    }

    public final void dispatchEvent(Lifecycle.Event event) {
        DispatchRunnable dispatchRunnable = this.pendingDispatch;
        if (dispatchRunnable != null) {
            dispatchRunnable.run();
        }
        this.pendingDispatch = new DispatchRunnable(this.registry, event);
        this.handler.postAtFrontOfQueue(this.pendingDispatch);
    }
}
