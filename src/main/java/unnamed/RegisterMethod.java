/*
 * Pairs the call that registers a listener with a client and the ListenerKey under which that
 * registration is found again.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Registers a listener on the client, completing the source; its key finds the registration again. */
public interface RegisterMethod<A extends ApiDescriptor.AnyClient, L> {
    void register(A client, TaskCompletionSource<Void> source) throws RemoteException;

    ListenerKey<L> getListenerKey();
}
