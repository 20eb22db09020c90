package unnamed;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/** RxJava 1's Subscriptions: one that is already unsubscribed. */
public final class Disposables {
    public static Subscription disposed() {
        return Subscriptions.unsubscribed();
    }
}
