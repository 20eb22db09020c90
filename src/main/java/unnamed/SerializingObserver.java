/*
 * Serializes calls into a downstream Converter so its onNext, onError and onComplete never
 * overlap. The first caller to claim the emitting flag delivers directly. Callers arriving while
 * the flag is set queue their notification in an AppendOnlyBuffer, and the emitting thread drains
 * the buffer after its own delivery until it is empty. terminated is set once an error or
 * completion is accepted or a delivery fails, and it stops all later calls.
 */
package unnamed;

import rx.exceptions.Exceptions;

public class SerializingObserver<T> implements Converter<T> {
    public final Converter<? super T> downstream;

    /**
     * emitting and queue are guarded by this object's monitor; terminated is volatile so the
     * unlocked early checks see it.
     */
    public boolean emitting;
    public AppendOnlyBuffer queue;
    public volatile boolean terminated;

    public SerializingObserver(Converter<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onNext(T t) {
        // This fast exit avoids locking; the check repeats inside the lock because another thread
        // may terminate in between.
        if (terminated) {
            return;
        }

        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                AppendOnlyBuffer q = queue;
                if (q == null) {
                    q = new AppendOnlyBuffer();
                    queue = q;
                }
                q.add(Notifications.next(t));
                return;
            }
            emitting = true;
        }

        try {
            downstream.onNext(t);
        } catch (Throwable e) {
            // A throwing downstream onNext ends the stream: the error goes to downstream onError
            // with the value attached, and anything queued meanwhile is dropped. Fatal errors are
            // rethrown by throwIfFatal instead.
            terminated = true;
            Exceptions.throwIfFatal(e);
            downstream.onError(OnErrorWrapper.wrapOnError(e, t));
            return;
        }
        // The drain takes the queue under the lock and replays it outside. emitting clears only
        // when the queue is found empty under the lock, so a notification queued after a drain is
        // never left behind.
        for (;;) {
            AppendOnlyBuffer q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    break;
                }
                queue = null;
            }
            // values is a 16-slot or grown array filled from the front, so the first null marks
            // the end of the queued items.
            for (Object v : q.values) {
                if (v == null) {
                    break;
                }
                try {
                    // accept returns true for a terminal notification, which ends the drain.
                    if (Notifications.accept(downstream, v)) {
                        terminated = true;
                        return;
                    }
                } catch (Throwable ex) {
                    terminated = true;
                    Exceptions.throwIfFatal(ex);
                    downstream.onError(OnErrorWrapper.wrapOnError(ex, t));
                    return;
                }
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        Exceptions.throwIfFatal(t);
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            terminated = true;
            // While another thread emits, the error is queued behind the pending values;
            // terminated is already set, so later calls stop here.
            if (emitting) {
                AppendOnlyBuffer q = queue;
                if (q == null) {
                    q = new AppendOnlyBuffer();
                    queue = q;
                }
                q.add(Notifications.error(t));
                return;
            }
            emitting = true;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            terminated = true;
            if (emitting) {
                AppendOnlyBuffer q = queue;
                if (q == null) {
                    q = new AppendOnlyBuffer();
                    queue = q;
                }
                q.add(Notifications.completed());
                return;
            }
            emitting = true;
        }

        downstream.onComplete();
    }

    public static final class AppendOnlyBuffer {
        public Object[] values;
        public int size;

        public void add(Object v) {
            int s = size;
            Object[] a = values;
            if (a == null) {
                a = new Object[16];
                values = a;
            } else if (s == a.length) {
                // The array grows by a quarter: a full 16-slot array becomes 20, then 25.
                Object[] b = new Object[s + (s >> 2)];
                System.arraycopy(a, 0, b, 0, s);
                a = b;
                values = b;
            }
            a[s] = v;
            size = s + 1;
        }
    }
}
