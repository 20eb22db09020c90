package unnamed;

/** RxJava 1's rx.Subscriber under the name SingleValueSubscription uses. */
public abstract class ValueSubscriber<T> extends rx.Subscriber<T> {
}
