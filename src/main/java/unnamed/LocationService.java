package unnamed;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A Binder interface, so each call may throw RemoteException when the remote process fails.
 */
public interface LocationService extends IInterface {

    /**
     * Sets the mock location mode.
     *
     * @throws RemoteException if a remote exception occurs
     */
    void setMockMode(boolean mockMode) throws RemoteException;

    /**
     * Returns the last known location.
     */
    Location getLastLocation(String packageName) throws RemoteException;

    /**
     * Registers a location request with the service.
     *
     * @param fusedLocationRequest the request parameters
     * @throws RemoteException if a remote exception occurs
     */
    void registerListener(FusedLocationRequest fusedLocationRequest) throws RemoteException;
}
