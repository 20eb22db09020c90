/*
 * Wraps an ApiCaller so that running it against a connected client settles a TaskCompletionSource.
 * execute hands the handler's client and the source to the caller, which completes the source
 * itself. A RemoteException is turned into a Status by ApiTask.toStatus and goes through fail,
 * where the converter builds the exception set on the source. notifyCompletion passes the same
 * source to a CompletionNotifier.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs an API call against a connected client and reports its outcome through a TaskCompletionSource.
 */
public final class ApiTaskResult<TResult> extends ApiTask {

    public final TaskCompletionSource<TResult> taskSource;
    public final StatusExceptionConverter converter;
    public final ApiCaller<ApiSpec.Client, TResult> caller;

    public ApiTaskResult(int taskId, ApiCaller<ApiSpec.Client, TResult> caller, TaskCompletionSource<TResult> taskSource,
            StatusExceptionConverter converter) {
        super(taskId);
        this.taskSource = taskSource;
        this.caller = caller;
        this.converter = converter;
    }

    @Override
    public final void notifyCompletion(CompletionNotifier notifier, boolean success) {
        notifier.notifyTask(this.taskSource, success);
    }

    @Override
    public final void execute(ReleaseHandler<?> handler) throws DeadObjectException {
        try {
            this.caller.invoke(handler.getClient(), this.taskSource);

        } catch (DeadObjectException e) {
            // DeadObjectException is rethrown so the caller of execute sees a dead binder instead
            // of a failed task; this catch must stay above the RemoteException one because
            // DeadObjectException is a subclass of it.
            throw e;
        } catch (RemoteException e2) {
            fail(ApiTask.toStatus(e2));
        }
    }

    @Override
    public final void fail(Status status) {
        // The converter decides which exception type reaches the TaskCompletionSource listeners.
        this.taskSource.setException(this.converter.createException(status));
    }
}
