/*
 * The type is fixed at construction. execute runs the call through a handler and may throw
 * DeadObjectException, while fail settles the call with a Status instead.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/** A call queued for a Play services API client: run it on the client, or fail it with a Status. */
public abstract class ApiTask {
    public final int type;

    public ApiTask(int type) {
        this.type = type;
    }

    /** A failed binder call as the Status the caller gets (19, remote exception). */
    public static Status toStatus(RemoteException e) {
        // For example, an exception with no message gives "DeadObjectException: null", because a
        // null message is concatenated as "null".
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract void execute(ReleaseHandler<?> handler) throws DeadObjectException;

    public abstract void fail(Status status);

    /** Tells the notifier about the task's completion source; calls without one have nothing to tell. */
    public void notifyCompletion(CompletionNotifier notifier, boolean success) {
    }
}
