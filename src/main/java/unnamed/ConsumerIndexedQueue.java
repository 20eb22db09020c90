/*
 * Adds a consumer index field to the concurrent circular array queue, plus that field's memory
 * offset, looked up once through UnsafeAccess for direct access.
 */
package unnamed;

import rx.internal.util.unsafe.ConcurrentCircularArrayQueue;
import rx.internal.util.unsafe.UnsafeAccess;

public abstract class ConsumerIndexedQueue<E> extends ConcurrentCircularArrayQueue<E> {
	
	public static final long CONSUMER_INDEX_FIELD_OFFSET = UnsafeAccess.addressOf(ConsumerIndexedQueue.class, "consumerIndex");
	
	public long consumerIndex;

	public ConsumerIndexedQueue(int capacity) {
		super(capacity);
	}

}
