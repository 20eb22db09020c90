/*
 * Releases a request's result id on whichever happens first: the result being consumed or the
 * service binder dying. Both paths run releaseRequest. Every reference is weak, so this watcher
 * keeps neither the request, the handler nor the binder alive.
 */
package unnamed;

import android.os.IBinder;

import java.lang.ref.WeakReference;

/**
 * Watches the service binder of a released request: when the request's result is delivered or
 * the service dies, the request id is released and the watch ends.
 */
public final class RequestDeathRecipient implements ClientCallbacks, IBinder.DeathRecipient {
    public final WeakReference<NativeHandle<?>> request;
    public final WeakReference<ResultHandler> handler;
    public final WeakReference<IBinder> binder;

    /**
     * The fourth argument is ignored.
     */
    public RequestDeathRecipient(NativeHandle<?> request, ResultHandler handler, IBinder binder, Object unused) {
        this.request = new WeakReference<NativeHandle<?>>(request);
        this.handler = new WeakReference<>(handler);
        this.binder = new WeakReference<>(binder);
    }

    @Override
    public void binderDied() {
        releaseRequest();
    }

    @Override
    public void onResultConsumed(NativeHandle<?> consumed) {
        releaseRequest();
    }

    public void releaseRequest() {
        NativeHandle<?> pending = request.get();
        ResultHandler resultHandler = handler.get();
        // If either the request or the handler has already been collected, no release is sent.
        if (resultHandler != null && pending != null) {
            resultHandler.release(pending.getResultId());
        }
        IBinder service = binder.get();
        if (service != null) {
            try {
                // Unlinking ends the death watch. If the recipient was never linked, or was
                // already unlinked, the platform throws NoSuchElementException, which is swallowed
                // so the method still returns normally.
                service.unlinkToDeath(this, 0);
            } catch (java.util.NoSuchElementException e) {
                // not linked
            }
        }
    }
}
