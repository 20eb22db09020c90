/*
 * Tracks in-flight requests so they can be failed or detached when the connection goes away.
 * addPendingRequest stores a request in a synchronized, weakly keyed set and attaches the shared
 * callbacks; failPendingRequests forces status 8 on each; releaseConnections detaches each and
 * either gives it a death recipient tied to its service binder or cancels it. Both loops walk an
 * array snapshot, so removals during the loop don't disturb iteration.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.api.Api;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A wrapper around an internal list of pending {@link NativeHandle} instances.
 */
public final class PendingRequestRegistry {
    public static final Status CONNECTION_LOST = new Status(8, "The connection to Google Play services was lost");
    /**
     * Zero-length typed array for toArray, which allocates one of the right size.
     */
    public static final NativeHandle<?>[] EMPTY_REQUESTS = new NativeHandle[0];
    public final Set<NativeHandle<?>> pendingRequests;
    public final ClientCallbacks callbacks;
    public final Map<Api.AnyClientKey<?>, Api.Client> apiClients;

    public PendingRequestRegistry(Map<Api.AnyClientKey<?>, Api.Client> apiClients) {
        // Weak keys let a request that nothing else references drop out of the set without being
        // removed here.
        this.pendingRequests = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<NativeHandle<?>, Boolean>()));
        this.callbacks = new RegistryClientCallbacks(this);
        this.apiClients = apiClients;
    }

    public final void addPendingRequest(NativeHandle<? extends Result> request) {
        this.pendingRequests.add(request);
        request.setClientCallbacks(this.callbacks);
    }

    public final void failPendingRequests() {
        for (NativeHandle nativeHandle : this.pendingRequests.toArray(EMPTY_REQUESTS)) {
            nativeHandle.forceFailure(CONNECTION_LOST);
        }
    }

    public final void releaseConnections() {
        for (NativeHandle pendingRequest : this.pendingRequests.toArray(EMPTY_REQUESTS)) {
            pendingRequest.setClientCallbacks(null);
            // A request with no result id and no pending result stays in the set; one with a
            // pending result is only detached and removed.
            if (pendingRequest.getResultId() == null) {
                if (!pendingRequest.hasPendingResult()) {
                    continue;
                }
            } else {
                RequestDeathRecipient requestDeathRecipient;
                pendingRequest.setResultCallback(null);
                // Requests with a result id are cast to ClientRequest, and their client must be
                // present in apiClients.
                IBinder binder = this.apiClients.get(((ClientRequest) pendingRequest).getClientKey()).getServiceBrokerBinder();
                if (pendingRequest.isCompleted()) {
                    // A completed request gets a recipient without it being linked to the binder.
                    requestDeathRecipient = new RequestDeathRecipient(pendingRequest, null, binder, null);
                    pendingRequest.setClientCallbacks(requestDeathRecipient);
                } else if (binder == null || !binder.isBinderAlive()) {
                    requestDeathRecipient = null;
                    pendingRequest.setClientCallbacks(null);
                } else {
                    requestDeathRecipient = new RequestDeathRecipient(pendingRequest, null, binder, null);
                    pendingRequest.setClientCallbacks(requestDeathRecipient);
                    try {
                        binder.linkToDeath(requestDeathRecipient, 0);
                    } catch (RemoteException e) {
                        // A failed link counts like a dead binder and leads to cancellation.
                        requestDeathRecipient = null;
                    }
                }
                if (requestDeathRecipient == null) {
                    pendingRequest.cancel();
                    ((ResultHandler) null).release(pendingRequest.getResultId());
                }
            }
            this.pendingRequests.remove(pendingRequest);
        }
    }
}
