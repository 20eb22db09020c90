/*
 * Runs the owner's transform on a result and posts the outcome to the owner's handler. The handler
 * receives message 0 with the PendingResult, or message 1 with the RuntimeException thrown. In
 * every case the finally block clears the thread-local running flag, releases the input result and
 * asks a still-reachable client to remove this transform.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

public final class TaskRunnable implements Runnable {
  public TransformingResult owner;
  public Result request;

  public TaskRunnable(TransformingResult responseBase, Result request) {
    this.owner = responseBase;
    this.request = request;
  }

  public final void run() {
    try {
      // The flag is true only while onSuccess runs on this thread, and finally resets it even when
      // onSuccess throws.
      NativeHandle.transformRunning.set(Boolean.TRUE);
      PendingResult<?> result = TransformingResult.getTransform(this.owner).onSuccess(this.request);
      TransformingResult.getHandler(this.owner).sendMessage(TransformingResult.getHandler(this.owner).obtainMessage(
          0, result));
    } catch (RuntimeException e) {
      TransformingResult.getHandler(this.owner).sendMessage(TransformingResult.getHandler(
          this.owner).obtainMessage(
          1, e));
    } finally {
      NativeHandle.transformRunning.set(Boolean.FALSE);
      TransformingResult.releaseResult(this.owner, this.request);
      // The client reference may have been cleared, in which case removal is skipped.
      TransformOwner client = (TransformOwner) TransformingResult.getClientRef(this.owner).get();
      if (client != null) client.removeTransform(this.owner);
    }
  }
}
