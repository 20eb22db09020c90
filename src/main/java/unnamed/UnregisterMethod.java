/*
 * A single call that removes a listener of type L and reports the outcome through a task source.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Unregisters a listener from the client, completing the source with whether it was registered. */
public interface UnregisterMethod<A extends ApiDescriptor.AnyClient, L> {
    /**
     * May throw RemoteException from the cross-process call.
     */
    void unregister(A client, TaskCompletionSource<Boolean> source) throws RemoteException;
}
