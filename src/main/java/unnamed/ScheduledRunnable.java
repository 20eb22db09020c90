/*
 * Runs a RunnableTask at most once, then removes itself from its CompositeDisposable, whether the
 * task ran, was skipped or threw. Unsubscribing before run marks it disposed, so run skips the
 * task. Because the flag is volatile, that mark is seen across threads.
 */
package unnamed;

import rx.Subscription;

/** A queued task of a worker: runs once unless disposed first, then leaves the worker's set. */
public final class ScheduledRunnable implements Runnable, Subscription {
    public final RunnableTask task;
    public final CompositeDisposable parent;
    public volatile boolean disposed;

    public ScheduledRunnable(RunnableTask task, CompositeDisposable parent) {
        this.task = task;
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            if (!disposed) {
                task.run();
            }
        } finally {
            // This is in finally, so the task is marked done even if it threw, and a second run
            // never repeats it.
            disposed = true;
            parent.remove(this);
        }
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void unsubscribe() {
        disposed = true;
        parent.remove(this);
    }

    @Override
    public boolean isUnsubscribed() {
        return disposed;
    }
}
