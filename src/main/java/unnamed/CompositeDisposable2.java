package unnamed;

import java.util.HashSet;
import java.util.Set;

import rx.Subscription;

/** The tasks of a worker: disposing it unsubscribes them all, and later ones at once. */
public final class CompositeDisposable2 {
    public final Set<Subscription> tasks = new HashSet<>();
    public volatile boolean disposed;

    public void add(Subscription task) {
        synchronized (this) {
            if (!disposed) {
                tasks.add(task);
                return;
            }
        }
        task.unsubscribe();
    }

    public synchronized void remove(Subscription task) {
        tasks.remove(task);
    }

    public void dispose() {
        Set<Subscription> all;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            all = new HashSet<>(tasks);
            tasks.clear();
        }
        for (Subscription task : all) {
            task.unsubscribe();
        }
    }

    public boolean isDisposed() {
        return disposed;
    }
}
