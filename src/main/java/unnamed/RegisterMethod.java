package unnamed;

import android.os.RemoteException;

/** Registers a listener on the client, completing the source; its key finds the registration again. */
public interface RegisterMethod<A extends ApiDescriptor.AnyClient, L> {
    void register(A client, TaskSource<Void> source) throws RemoteException;

    ListenerKey<L> getListenerKey();
}
