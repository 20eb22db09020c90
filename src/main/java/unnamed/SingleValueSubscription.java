package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Producer;
import rx.Subscriber;
import rx.exceptions.Exceptions;

/**
 * Delivers a single value to a subscriber on the first positive request.
 */
public final class SingleValueSubscription<T> extends AtomicBoolean implements Producer {
    public static final long serialVersionUID = -3353584923995471404L;
    /** The subscriber to deliver to. */
    public final Subscriber<? super T> subscriber;
    /** The value to deliver. */
    public final T value;
    public SingleValueSubscription(Subscriber<? super T> subscriber, T value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void request(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("n >= 0 required");
        }
        if (n == 0) {
            return;
        }
        // The flag flips once, so later requests deliver nothing even if the first delivery
        // failed.
        if (compareAndSet(false, true)) {

            Subscriber<? super T> temp_subscriber = this.subscriber;
            // Checked before and after onNext so an unsubscribe in between suppresses completion.
            if (temp_subscriber.isUnsubscribed()) {
                return;
            }
            T v = value;
            try {

                temp_subscriber.onNext(v);
            } catch (Throwable e) {
            	// A throwing onNext is routed to Exceptions.throwOrReport and onCompleted is skipped.
            	Exceptions.throwOrReport(e, temp_subscriber, v);
            	return;
            }

            if (temp_subscriber.isUnsubscribed()) {
                return;
            }

            temp_subscriber.onCompleted();
        }
    }
}
