/*
 * Holds rx Subscriptions and unsubscribes them together when it is itself unsubscribed. After
 * that, any Subscription passed to add is unsubscribed at once instead of kept. Changes to the
 * list happen under the object lock, and the volatile disposed flag is checked before taking the
 * lock and again inside it.
 */
package unnamed;

import rx.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import rx.Subscription;

public final class CompositeDisposable implements Subscription {
    public volatile boolean disposed;
    public List<Subscription> disposables;
    /**
     * Starts with no list; add creates one lazily on first use.
     */
    public CompositeDisposable() {
    }
    public CompositeDisposable(Subscription... disposables) {
        this.disposables = new LinkedList<Subscription>( Arrays.asList(disposables) );
    }
    public CompositeDisposable(Subscription disposable) {
        this.disposables = new LinkedList<Subscription>();
        this.disposables.add(disposable);
    }

    /**
     * Unsubscribes every element even when some throw. Failures are collected and rethrown
     * together by Exceptions.throwIfAny after the loop, and a null collection does nothing.
     */
    public static void disposeAll(Collection<Subscription> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Subscription d : set) {
            try {
                d.unsubscribe();
            } catch (Throwable e) {
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(e);
            }
        }
        Exceptions.throwIfAny(errors);
    }
    public void add(Subscription d) {
        // A subscription that is already unsubscribed is neither stored nor touched.
        if (d.isUnsubscribed()) {
            return;
        }
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Subscription> ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList<Subscription>();
                        disposables = ds;
                    }
                    ds.add(d);
                    return;
                }
            }
        }
        // Reached only once disposed, so a late addition is released right away.
        d.unsubscribe();
    }
    @Override
    public boolean isUnsubscribed() {return disposed;}
    /**
     * Only a subscription actually found and removed is unsubscribed, and that call happens after
     * the lock is released.
     */
    public void remove(Subscription d) {if(disposed)return;synchronized(this){List<Subscription> list=disposables;if(disposed||list==null)return;if(!list.remove(d))return;}d.unsubscribe();}
    /**
     * The list is detached under the lock and disposed outside it, so callbacks run without the
     * lock held, and any later call sees disposed and returns.
     */
    @Override
    public void unsubscribe(){if(disposed)return;List<Subscription> list;synchronized (this){if(disposed)return;disposed=true;list=disposables;disposables=null;}disposeAll(list);}
}
