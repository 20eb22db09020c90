package unnamed;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * A result transformed on a worker (as Play services' TransformedResult): the transform, the
 * handler its outcome is posted to and the client it belongs to.
 */
public abstract class TransformingResult extends ResultHolder<ApiResult> {
    /** Turns a successful result into the next pending result. */
    public interface Transform {
        PendingResult<?> onSuccess(ApiResult result);
    }

    public final Transform transform;
    public final Handler handler;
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
    public static void releaseResult(TransformingResult owner, ApiResult result) {
        NativeHandle.release(result);
    }
}
