/*
 * Finishes a ResourceCache refresh while holding the cache's lock. It rebuilds the per-key results
 * map from the request outcome, merges any pending updates, and then either marks the cache ready
 * or hands its stored error to the error callback. At the end it wakes every thread waiting on the
 * cache's condition. All state is read and written through ResourceCache static accessors, so it
 * is shared with any other code that holds that lock. Nothing happens unless the cache is
 * refreshing.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.google.android.gms.common.ConnectionResult;

import java.util.Collection;
import java.util.Collections;
import android.support.v4.util.ArrayMap;

public final class CacheRefreshTask implements ResultCallback<Void> {

    public ResourceCache cache;

    public CacheRefreshTask(ResourceCache cache) {
        this.cache = cache;
    }

    @Override
    public final void execute(TaskRequest<Void> request) {
        // The lock is taken before the refreshing check and released in finally, so a throw from a
        // mapper or callback still unlocks it.
        ResourceCache.getLock(this.cache).lock();
        try {
            if (ResourceCache.isRefreshing(this.cache)) {
                if (!request.isFailed()) {
                    // On success every known entry gets ConnectionResult.RESULT_SUCCESS, so lookups still
                    // find a key for each entry instead of a missing value.
                    ResourceCache.setResults(this.cache, new ArrayMap<>(ResourceCache.getEntries(this.cache)
                            .size()));

                    for (CacheEntry entry : (Collection<CacheEntry>) ResourceCache.getEntries(this.cache).values()) {
                        ResourceCache.getResults(this.cache).put(entry.getKey(), ConnectionResult.RESULT_SUCCESS);
                    }

                } else {
                    ConnectionResult defaultResult;
                    // On failure, a CacheMapper result supplies the per-entry results. Any other
                    // result leaves an empty map and a ConnectionResult with code 8 as the result.
                    if (request.getResult() instanceof CacheMapper) {

                        CacheMapper mapper = (CacheMapper) request.getResult();

                        // In per-item mode each entry is mapped on its own, and an entry that
                        // shouldRemove flags gets a ConnectionResult with code 16 in place of its
                        // mapped result. Otherwise mapAll builds the whole map in one call.
                        if (ResourceCache.isPerItemMapping(this.cache)) {
                            ResourceCache.setResults(this.cache, new ArrayMap<>(ResourceCache.getEntries(this.cache)
                                    .size()));

                            for (CacheEntry entry : (Collection<CacheEntry>) ResourceCache.getEntries(this.cache).values()) {
                                Key key = entry.getKey();
                                ConnectionResult result;
                                result = mapper.map(entry);

                                if (ResourceCache.shouldRemove(this.cache, entry, result)) {
                                    ResourceCache.getResults(this.cache).put(key, new ConnectionResult(16));

                                } else {
                                    ResourceCache.getResults(this.cache).put(key, result);
                                }

                            }
                        } else {
                            ResourceCache.setResults(this.cache, mapper.mapAll());
                        }

                        defaultResult = ResourceCache.getDefaultResult(this.cache);

                    } else {
                        request.getResult();
                        ResourceCache.setResults(this.cache, Collections.emptyMap());
                        defaultResult = new ConnectionResult(8);
                    }

                    ResourceCache.setResult(this.cache, defaultResult);
                }

                // Pending updates are put after the main results, so for a key present in both the
                // pending value wins. The result is then reset to the cache's default.
                if (ResourceCache.getPendingUpdates(this.cache) != null) {
                    ResourceCache.getResults(this.cache).putAll(ResourceCache.getPendingUpdates(this.cache));
                    ResourceCache.setResult(this.cache, ResourceCache.getDefaultResult(this.cache));
                }

                if (ResourceCache.getError(this.cache) == null) {
                    ResourceCache.markReady(this.cache);
                    ResourceCache.notifyReady(this.cache);

                } else {
                    ResourceCache.setLoading(this.cache, false);
                    ResourceCache.getErrorCallback(this.cache).onError(ResourceCache.getError(this.cache));
                }

                // signalAll runs on both the ready path and the error path, so waiters are
                // released either way.
                ResourceCache.getCondition(this.cache).signalAll();
            }
        } finally {
            ResourceCache.getLock(this.cache).unlock();
        }
    }
}
