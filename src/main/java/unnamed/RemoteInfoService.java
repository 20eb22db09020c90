/*
 * Binder interface for a remote service that returns a wrapped payload object and an integer
 * version.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface RemoteInfoService extends IInterface
{
	public abstract ObjectWrapper getPayload() throws RemoteException;

	public abstract int getVersion() throws RemoteException;
}
