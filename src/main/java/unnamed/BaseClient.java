/*
 * Tracks one connection to a remote service. state and service always change together under lock
 * through setState. isValidState advances the state only from an expected value, so two connection
 * steps racing from the same state cannot both succeed. getService hands out the interface only in
 * state 4, and disconnect clears the listener proxies before returning to state 1 with no service.
 * The static accessors let code outside an instance reach the callbacks, the listeners and
 * currentService.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

/**
 * A client of a Play services service (as Play services' BaseGmsClient): its connection state
 * (1 disconnected, 2 connecting, 3 local connecting, 4 connected), the service interface once
 * connected, its callbacks and the callback proxies still waiting to be delivered.
 */
public abstract class BaseClient<T extends IInterface> {
    /** Hears the result of a connection attempt. */
    public interface ResultHandler {
        void handleResult(ConnectionResult result);
    }

    public final Context context;
    public final Looper looper;
    public final ClientSettings settings;
    public final ApiInstance apiInstance;
    public final int clientVersion;
    public final ConnectionCallbacks connectionCallbacks;
    public final ConnectionFailedListener connectionFailedListener;
    public final String callingPackage;
    /**
     * Guarded by synchronizing on this list itself, not on lock, as disconnect shows.
     */
    public final ArrayList<ListenerCallbackProxy<?>> listeners = new ArrayList<>();
    /**
     * Guards state and service together, so a reader never sees a new state with an old service.
     */
    public final Object lock = new Object();
    public ResultHandler resultHandler;
    /**
     * Starts at 1, disconnected. getService treats 5 as a dead connection and throws
     * DeadObjectException.
     */
    public int state = 1;
    public T service;
    public T currentService;

    public BaseClient(Context context, Looper looper, ClientSettings settings, ApiInstance apiInstance, int clientVersion,
                      ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, String callingPackage) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.apiInstance = apiInstance;
        this.clientVersion = clientVersion;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.callingPackage = callingPackage;
    }

    public abstract String getDescriptor();

    public abstract T createServiceInterface(IBinder binder);

    /**
     * Defaults for subclasses to override: no extras, no features, no account, and failure hooks
     * that do nothing.
     */
    public Bundle getExtras() {
        return null;
    }

    public ParcelableEntry[] getApiFeatures() {
        return new ParcelableEntry[0];
    }

    public Account getAccount() {
        return null;
    }

    public void notifyFailure(ConnectionResult result) {
    }

    public void onResolutionFailed(ConnectionResult result) {
    }

    public boolean isConnected() {
        synchronized (lock) {
            return state == 4;
        }
    }

    /** Drops the service and the pending callback proxies. */
    public void disconnect() {
        // Each proxy gets clearListener before the list is emptied. This runs under the list's own
        // monitor, apart from lock.
        synchronized (listeners) {
            for (ListenerCallbackProxy<?> proxy : listeners) {
                proxy.clearListener();
            }
            listeners.clear();
        }
        // service becomes null together with the state, so getService cannot return the old
        // interface after this.
        setState(this, 1, null);
    }

    public void checkConnected() {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    /**
     * State 5 is checked first, so a dead connection throws DeadObjectException rather than the
     * IllegalStateException from checkConnected. Calling checkConnected while holding lock works
     * because isConnected re-enters the same monitor.
     */
    public T getService() throws DeadObjectException {
        synchronized (lock) {
            if (state == 5) {
                throw new DeadObjectException();
            }
            checkConnected();
            return service;
        }
    }

    public static void setState(BaseClient client, int state, IInterface service) {
        synchronized (client.lock) {
            client.state = state;
            client.service = service;
        }
    }

    /** Moves to the new state only from the expected one. */
    public static boolean isValidState(BaseClient client, int from, int to, IInterface service) {
        synchronized (client.lock) {
            if (client.state != from) {
                return false;
            }
            setState(client, to, service);
            return true;
        }
    }

    /**
     * Writes currentService without taking lock.
     */
    public static void setCurrentService(BaseClient client, IInterface service) {
        client.currentService = service;
    }

    public static ConnectionCallbacks getConnectionCallbacks(BaseClient<?> client) {
        return client.connectionCallbacks;
    }

    public static ConnectionFailedListener getConnectionFailedListener(BaseClient<?> client) {
        return client.connectionFailedListener;
    }

    public static ArrayList<ListenerCallbackProxy<?>> getListeners(BaseClient<?> client) {
        return client.listeners;
    }
}
