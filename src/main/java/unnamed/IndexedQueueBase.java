package unnamed;

/** RxJava 1's ConcurrentCircularArrayQueue (JCTools) under the name ConsumerIndexedQueue extends. */
public abstract class IndexedQueueBase<E> extends rx.internal.util.unsafe.ConcurrentCircularArrayQueue<E> {
    public IndexedQueueBase(int capacity) {
        super(capacity);
    }
}
