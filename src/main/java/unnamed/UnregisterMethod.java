package unnamed;

import android.os.RemoteException;

/** Unregisters a listener from the client, completing the source with whether it was registered. */
public interface UnregisterMethod<A extends ApiDescriptor.AnyClient, L> {
    void unregister(A client, TaskSource<Boolean> source) throws RemoteException;
}
