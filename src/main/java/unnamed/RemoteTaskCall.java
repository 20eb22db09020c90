/*
 * Base for Play services API calls whose outcome goes to a TaskCompletionSource. execute runs the
 * subclass's executeTask and turns a RemoteException into a failed task through fail.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs a remote call and fails the task source when the call throws a remote error.
 */
public abstract class RemoteTaskCall<T> extends ApiTask {

  public final TaskCompletionSource<T> completionSource;

  public RemoteTaskCall(int featureId, TaskCompletionSource<T> completionSource) {
    super(featureId);
    this.completionSource = completionSource;
  }

  @Override
  public final void execute(ReleaseHandler<?> releaseHandler) throws DeadObjectException {
    try {
      executeTask(releaseHandler);
    } catch (DeadObjectException ex) {
      fail(ApiTask.toStatus(ex));
      throw ex;
    } catch (RemoteException ex) {
      fail(ApiTask.toStatus(ex));
    }
  }

  @Override
  public void fail(Status status) {
    // setException on a source that has already completed throws IllegalStateException.
    this.completionSource.setException(new ApiException(status));
  }

  public abstract void executeTask(ReleaseHandler<?> releaseHandler) throws RemoteException;
}
