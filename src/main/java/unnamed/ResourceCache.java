/*
 * Holds availability results per Key for a set of CacheEntry items, together with the lock and
 * condition shared by code that refreshes them or waits on them. Outside code reaches every field
 * and abstract hook through the static accessors. It sets results and the overall result, asks
 * shouldRemove about failed entries, and calls markReady and notifyReady once the results can be
 * read.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.bumptech.glide.load.Key;
import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The availability results of a set of entries (as Play services' availability check of the
 * client's APIs), refreshed under a lock: entries, results, updates that came in while
 * refreshing, the overall result and the error reported to the error callback.
 */
public abstract class ResourceCache {
    /** Hears the error a refresh ended with. */
    public interface ErrorCallback {
        void onError(ConnectionResult error);
    }

    /**
     * A single ReentrantLock covers the maps and flags. condition is created from this lock, so a
     * thread must hold the lock to await or signal it.
     */
    public final Lock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();
    public final Map<Key, CacheEntry> entries = new ArrayMap<>();
    /**
     * results and pendingUpdates start out null and are set only from outside, so results must be
     * set before getDefaultResult runs.
     */
    public Map<Key, ConnectionResult> results;
    public Map<Key, ConnectionResult> pendingUpdates;
    public ConnectionResult result;
    public ConnectionResult error;
    public ErrorCallback errorCallback;
    public boolean refreshing;
    public boolean perItemMapping;
    public boolean loading;

    /** Whether a failed result leaves the entry out. */
    public abstract boolean shouldRemove(CacheEntry entry, ConnectionResult result);

    /** Refreshing is over and the results may be read. */
    public abstract void markReady();

    /** Tells the waiting readers that the results are there. */
    public abstract void notifyReady();

    /** The overall result: the first failure among the results, or null. */
    public ConnectionResult getDefaultResult() {
        // Returns the first non-success result in the map's iteration order, so which failure is
        // chosen depends on that order. For example, in insertion order {A: success, B: failed, C:
        // failed} yields B. An empty map, or one with only successes, gives null.
        for (ConnectionResult r : results.values()) {
            if (!r.isSuccess()) {
                return r;
            }
        }
        return null;
    }

    /**
     * These accessors return the live fields rather than copies, so changes made through them are
     * seen by the cache itself.
     */
    public static Lock getLock(ResourceCache c) { return c.lock; }
    public static Condition getCondition(ResourceCache c) { return c.condition; }
    public static boolean isRefreshing(ResourceCache c) { return c.refreshing; }
    public static boolean isPerItemMapping(ResourceCache c) { return c.perItemMapping; }
    public static Map<Key, CacheEntry> getEntries(ResourceCache c) { return c.entries; }
    public static Map<Key, ConnectionResult> getResults(ResourceCache c) { return c.results; }
    public static void setResults(ResourceCache c, Map<Key, ConnectionResult> results) { c.results = results; }
    public static Map<Key, ConnectionResult> getPendingUpdates(ResourceCache c) { return c.pendingUpdates; }
    /**
     * The shouldRemove, markReady and notifyReady accessors hand off to the subclass's
     * implementation.
     */
    public static boolean shouldRemove(ResourceCache c, CacheEntry entry, ConnectionResult result) { return c.shouldRemove(entry, result); }
    public static ConnectionResult getDefaultResult(ResourceCache c) { return c.getDefaultResult(); }
    public static void setResult(ResourceCache c, ConnectionResult result) { c.result = result; }
    public static ConnectionResult getError(ResourceCache c) { return c.error; }
    public static ErrorCallback getErrorCallback(ResourceCache c) { return c.errorCallback; }
    public static void setLoading(ResourceCache c, boolean loading) { c.loading = loading; }
    public static void markReady(ResourceCache c) { c.markReady(); }
    public static void notifyReady(ResourceCache c) { c.notifyReady(); }
}
