/*
 * Given the connected client, an implementation runs one remote step and settles the source. A
 * RemoteException is declared to escape to whoever invokes it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The remote call of a task: run on the client, completing the source. */
public interface ApiCaller<C, T> {
    void invoke(C client, TaskCompletionSource<T> source) throws RemoteException;
}
