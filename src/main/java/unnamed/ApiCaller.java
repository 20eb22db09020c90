package unnamed;

import android.os.RemoteException;

/** The remote call of a task: run on the client, completing the source. */
public interface ApiCaller<C, T> {
    void invoke(C client, TaskSource<T> source) throws RemoteException;
}
