/*
 * Narrows getLifecycle's return type to LifecycleRegistry for owners that expose one.
 */
package unnamed;

@Deprecated
public interface LifecycleHolder extends LifecycleOwner {
    LifecycleRegistry getLifecycle();
}
