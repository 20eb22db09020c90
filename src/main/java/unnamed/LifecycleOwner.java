/*
 * Gives access to the Lifecycle that the owner's observers follow.
 */
package unnamed;

/** Has a Lifecycle (as android.arch.lifecycle.LifecycleOwner, for this tree's Lifecycle). */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
