/*
 * Abstract factory of workers. Each worker accepts RunnableTasks through schedule and returns an
 * rx Subscription for that one task.
 */
package unnamed;

import rx.Subscription;

/** Makes workers that run scheduled tasks in order (RxJava's Scheduler, with dispose names e() and b()). */
public abstract class Scheduler {
    public abstract Worker createWorker();

    public abstract static class Worker {
        public abstract Subscription schedule(RunnableTask task);

        /** Disposes the worker: no queued task runs any more. */
        public abstract void e();

        /** Whether the worker is disposed. */
        public abstract boolean b();
    }
}
