/*
 * Receives the NativeHandle of the request whose result was consumed.
 */
package unnamed;

/** Told when a pending request's result has been delivered. */
public interface ClientCallbacks {
    void onResultConsumed(NativeHandle<?> request);
}
