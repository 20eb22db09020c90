/*
 * Abstract access to a client's internals, which binding callbacks use: the dispatcher handler, a
 * lock, a state check, reporting of a failed binding and reconnect control. The static methods
 * only forward to the instance methods with the client passed as an argument. They add no checks
 * of their own, so a null client ends in a NullPointerException.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.concurrent.locks.Lock;

/** The GoogleApiClient implementation the binding callbacks report to: its handler, lock and state. */
public abstract class ApiClientImpl {
    /** Posts the client's work on its handler thread. */
    public static class Dispatcher {
        /**
         * Fixed at construction. Work posted through it runs on the thread of that handler's
         * Looper.
         */
        public final Handler handler;

        public Dispatcher(Handler handler) {
            this.handler = handler;
        }
    }

    public abstract Dispatcher getDispatcher();
    public abstract Lock getLock();
    public abstract boolean checkState(int state);
    public abstract void handleUnsuccessfulBinding(ConnectionResult result, Api<?> api, boolean notify);
    public abstract boolean needsReconnect();
    public abstract void startAutoReconnect();

    public static Dispatcher getDispatcher(ApiClientImpl client) { return client.getDispatcher(); }
    public static Lock getLock(ApiClientImpl client) { return client.getLock(); }
    public static boolean checkState(ApiClientImpl client, int state) { return client.checkState(state); }
    public static void handleUnsuccessfulBinding(ApiClientImpl client, ConnectionResult result, Api<?> api, boolean notify) {
        client.handleUnsuccessfulBinding(result, api, notify);
    }
    public static boolean needsReconnect(ApiClientImpl client) { return client.needsReconnect(); }
    public static void startAutoReconnect(ApiClientImpl client) { client.startAutoReconnect(); }
}
