/*
 * Called once a request's result has been delivered. It removes that request from the registry's
 * pendingRequests, a collection it reaches through the shared registry reference.
 */
package unnamed;

/** Drops a request from its PendingRequestRegistry once its result is delivered. */
public final class RegistryClientCallbacks implements ClientCallbacks {
    public final PendingRequestRegistry registry;

    public RegistryClientCallbacks(PendingRequestRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onResultConsumed(NativeHandle<?> request) {
        registry.pendingRequests.remove(request);
    }
}
