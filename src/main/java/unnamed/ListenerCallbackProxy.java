/*
 * Wraps a listener for a single delivery: dispatch snapshots the listener under the object's lock,
 * calls deliverTo outside it when still set, marks the proxy delivered and unregisters it.
 * Unregistering clears the listener and removes the proxy from the owner's listener collection
 * under that collection's lock.
 */
package unnamed;

/**
 * A class that abstractly represents a method of notifying listeners when an event happens.
 */
public abstract class ListenerCallbackProxy<TListener> {
    public BaseClient clientOwner;
    public TListener listener;
    public boolean delivered;

    public ListenerCallbackProxy(BaseClient clientOwner, Object listener) {
        this.clientOwner = clientOwner;
        this.listener = (TListener) listener;
        this.delivered = false;
    }

    public abstract void deliverTo(TListener listener);

    public final void clearListener() {
        synchronized (this) {
            this.listener = null;
        }
    }

    public final void unregister() {
        clearListener();
        synchronized (BaseClient.getListeners(this.clientOwner)) {
            BaseClient.getListeners(this.clientOwner).remove(this);
        }
    }

    public final void dispatch() {
        TListener listener;
        synchronized (this) {
            // Snapshotting under the lock lets deliverTo run without holding it; a listener
            // cleared before this point is skipped.
            listener = this.listener;
            if (this.delivered) {
                String valueOf = String.valueOf(this);
                new StringBuilder(valueOf.length() + 47).append("Callback proxy ").append(valueOf).append(" being reused. This is not safe.");
            }
        }
        if (listener != null) {
            try {
                deliverTo(listener);
            } catch (RuntimeException e) {
                throw e;
            }
        }
        synchronized (this) {
            this.delivered = true;
        }
        // An exception from deliverTo propagates before delivered is set or the proxy is
        // unregistered.
        unregister();
    }
}
