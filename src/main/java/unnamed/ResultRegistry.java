/*
 * Tracks pending results in a synchronized set backed by a WeakHashMap, so a result that nothing
 * else references drops out by itself. The static getter returns the live set.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The pending results a client still waits for. */
public class ResultRegistry {
    /**
     * As with any Collections.synchronizedSet, iterating this set requires synchronizing on the
     * set.
     */
    public final Set<NativeHandle<?>> pendingResults = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<NativeHandle<?>, Boolean>()));

    public static Collection<NativeHandle<?>> getPendingResults(ResultRegistry registry) {
        return registry.pendingResults;
    }
}
