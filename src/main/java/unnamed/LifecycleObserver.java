package unnamed;

/** Marker for an object that observes a Lifecycle (as android.arch.lifecycle.LifecycleObserver). */
public interface LifecycleObserver {
}
