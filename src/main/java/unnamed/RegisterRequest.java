/*
 * Immutable pair of the register and unregister methods for one listener. ReleaseHandler's
 * listenerMap stores one of these per ListenerKey, so both halves stay together.
 */
package unnamed;

/** A listener's register and unregister methods, kept while it is registered. */
public final class RegisterRequest {
    public final RegisterMethod<ApiDescriptor.AnyClient, ?> registerMethod;
    public final UnregisterMethod<ApiDescriptor.AnyClient, ?> unregisterMethod;

    public RegisterRequest(RegisterMethod<ApiDescriptor.AnyClient, ?> registerMethod, UnregisterMethod<ApiDescriptor.AnyClient, ?> unregisterMethod) {
        this.registerMethod = registerMethod;
        this.unregisterMethod = unregisterMethod;
    }
}
