/*
 * Wraps a mutable Delegate field so the refresh target can be swapped later. The static getter
 * reads the field directly, so passing a null controller throws.
 */
package unnamed;

/** Holds the delegate that a DeferredRefresh asks to refresh. */
public class RefreshController {
    public interface Delegate {
        void refresh(boolean force);
    }

    public Delegate delegate;

    public RefreshController(Delegate delegate) {
        this.delegate = delegate;
    }

    public static Delegate getDelegate(RefreshController controller) {
        return controller.delegate;
    }
}
