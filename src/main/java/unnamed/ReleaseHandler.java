/*
 * Holds one client and the listeners registered on it, keyed by ListenerKey. Subclasses decide how
 * connection results are handled and when the client is released. The map starts empty, and
 * getListenerMap returns the live map itself, so callers add and remove entries directly.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.common.ConnectionResult;

/**
 * Runs the queued calls of one API's client (Play services' GoogleApiManager client runner):
 * the client, its registered listeners, connection results and release.
 */
public abstract class ReleaseHandler<C extends ApiSpec.Client> {
    public final C client;
    public final Map<ListenerKey<?>, RegisterRequest> listenerMap = new HashMap<>();

    public ReleaseHandler(C client) {
        this.client = client;
    }

    public C getClient() {
        return client;
    }

    public Map<ListenerKey<?>, RegisterRequest> getListenerMap() {
        return listenerMap;
    }

    public abstract void onConnectionResult(ConnectionResult result);

    /** Releases the client when nothing uses it any more. */
    public abstract void release();

    /**
     * Static entry point that runs the subclass's release on the given handler.
     */
    public static void release(ReleaseHandler<?> handler) {
        handler.release();
    }
}
