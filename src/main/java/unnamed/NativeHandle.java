/*
 * Holds at most one result. setResult keeps the first result, fires the result callback, and then
 * tells the client callbacks the result was consumed; any later result, or one that arrives after
 * cancel, is released instead of kept. forceFailure builds a failure result through the subclass
 * and goes down the same path, so it does nothing once a result exists. cancel only takes effect
 * before a result exists, and it drops the callback so nothing is delivered.
 */
package unnamed;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * A pending Play services API result (as Play services' BasePendingResult): completed with a
 * result or forced to fail, cancelled, and released when its result holds resources.
 */
public abstract class NativeHandle<R extends Result> {
    /** True while a result transform runs on this thread. */
    public static final ThreadLocal<Boolean> transformRunning = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return Boolean.FALSE;
        }
    };

    /**
     * Null until completion; isCompleted depends on it.
     */
    public R result;
    public Integer resultId;
    public ClientCallbacks clientCallbacks;
    public ResultCallback<? super R> resultCallback;
    public boolean canceled;

    /** The result standing for a failure with the given status. */
    public abstract R createFailedResult(Status status);

    public void setClientCallbacks(ClientCallbacks callbacks) {
        this.clientCallbacks = callbacks;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        this.resultCallback = callback;
    }

    public Integer getResultId() {
        return resultId;
    }

    public synchronized boolean isCompleted() {
        return result != null;
    }

    public boolean hasPendingResult() {
        return resultCallback != null && !isCompleted();
    }

    public synchronized void setResult(R result) {
        // A rejected result will never reach anyone, so it is released here to free whatever it
        // holds.
        if (this.result != null || canceled) {
            release(result);
            return;
        }
        this.result = result;
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
        if (clientCallbacks != null) {
            clientCallbacks.onResultConsumed(this);
        }
    }

    public void forceFailure(Status status) {
        if (!isCompleted()) {
            setResult(createFailedResult(status));
        }
    }

    public synchronized void cancel() {
        if (canceled || result != null) {
            return;
        }
        canceled = true;
        resultCallback = null;
    }

    /**
     * Results that are not Releasable, and null, are ignored, so this can be called on any result.
     */
    public static void release(Object result) {
        if (result instanceof Releasable) {
            ((Releasable) result).release();
        }
    }

    /**
     * Returns the stored result, which is null before completion.
     */
    public static Object getHandle(NativeHandle<?> handle) {
        return handle.result;
    }
}
