/*
 * Remote interface for reading typed flag values by name, with a default and a source code for
 * each lookup; init passes in a wrapped configuration.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface FlagService extends IInterface {
    int getIntFlagValue(String name, int default_, int source) throws RemoteException;

    long getLongFlagValue(String name, long default_, int source) throws RemoteException;

    String getStringFlagValue(String name, String default_, int source) throws RemoteException;

    boolean getBooleanFlagValue(String name, boolean default_, int source) throws RemoteException;

    void init(ObjectWrapper configuration) throws RemoteException;
}
