/*
 * Holds what a worker needs to turn one result into the next: the transform to run, the handler
 * its outcome is posted on, and a weak link back to the owning client so it can remove the result.
 * The static getters read these final fields for code that only has the result in hand.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.api.Result;

import java.lang.ref.WeakReference;

/**
 * A result transformed on a worker (as Play services' TransformedResult): the transform, the
 * handler its outcome is posted to and the client it belongs to.
 */
public abstract class TransformingResult extends ResultHolder<Result> {
    /** Turns a successful result into the next pending result. */
    public interface Transform {
        PendingResult<?> onSuccess(Result result);
    }

    public final Transform transform;
    public final Handler handler;
    /**
     * Weak, so a pending transform never keeps its client alive; get() returns null once the
     * client is collected.
     */
    public final WeakReference<TransformOwner> clientRef;

    public TransformingResult(Transform transform, Handler handler, TransformOwner client) {
        this.transform = transform;
        this.handler = handler;
        this.clientRef = new WeakReference<>(client);
    }

    public static Transform getTransform(TransformingResult result) { return result.transform; }

    public static Handler getHandler(TransformingResult result) { return result.handler; }

    public static WeakReference<TransformOwner> getClientRef(TransformingResult result) { return result.clientRef; }

    /** The transformed input is no longer needed: its resources go back. */
    public static void releaseResult(TransformingResult owner, Result result) {
        NativeHandle.release(result);
    }
}
