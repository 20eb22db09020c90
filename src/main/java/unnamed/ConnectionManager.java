/*
 * Pairs a ReentrantLock with a volatile state, so getState sees the latest write even without the
 * lock; the static getters return the fields themselves.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** Holds the current ConnectionState under its lock. */
public class ConnectionManager {
    public final Lock lock = new ReentrantLock();
    public volatile ConnectionState state;

    public static Lock getLock(ConnectionManager manager) {
        return manager.lock;
    }

    public static ConnectionState getState(ConnectionManager manager) {
        return manager.state;
    }
}
