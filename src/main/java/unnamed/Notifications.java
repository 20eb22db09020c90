/*
 * Signals are encoded as plain objects so they can share one queue: COMPLETED and NULL are
 * identity markers, and Error wraps the throwable.
 */
package unnamed;

/** Queued observer signals (RxJava's NotificationLite): a value, an error or completion. */
public final class Notifications {
    public static final Object COMPLETED = new Object();
    public static final Object NULL = new Object();

    public static final class Error {
        public final Throwable e;
        public Error(Throwable e) { this.e = e; }
    }

    /**
     * A null value is swapped for the NULL marker, which accept turns back into null.
     */
    public static Object next(Object t) { return t == null ? NULL : t; }
    public static Object error(Throwable e) { return new Error(e); }
    public static Object completed() { return COMPLETED; }

    /** Delivers one queued signal; true when it ended the stream. */
    @SuppressWarnings("unchecked")
    public static boolean accept(Converter o, Object v) {
        if (v == COMPLETED) {
            o.onComplete();
            return true;
        }
        if (v instanceof Error) {
            o.onError(((Error) v).e);
            return true;
        }
        // Any other object is a value; it is passed on and does not end the stream.
        o.onNext(v == NULL ? null : v);
        return false;
    }
}
