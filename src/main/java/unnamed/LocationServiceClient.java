/*
 * Location client that forwards last-location lookups and update requests and removals to a
 * LocationClient built from the base class's serviceProvider. Disconnecting and requesting updates
 * both lock on that provider, so a disconnect cannot run in the middle of a registration.
 */
package unnamed;

import com.google.android.gms.location.LocationCallback;

import com.google.android.gms.common.api.GoogleApiClient;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.RemoteException;

public final class LocationServiceClient
  extends BaseLocationClient
{
  public final LocationClient locationProvider;
  
  public LocationServiceClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener, String name, ApiRequestOptions options)
  {
    super(context, looper, connectionCallbacks, failedListener, name, options);
    // serviceProvider is an inherited field, used here after the super constructor has run.
    locationProvider = new LocationClient(context, serviceProvider);
  }
  
  @Override
  public final void disconnect()
  {
    synchronized (locationProvider)
    {
      // Cleanup runs only while connected; any exception it throws is swallowed so that the base
      // disconnect still happens.
      if (isConnected()) {
        try
        {
          locationProvider.removeAllListeners();
          // Mock mode is restored together with listener removal before the connection closes.
          locationProvider.restoreMockMode();
        }
        catch (Exception exception) {}
      }
      super.disconnect();
      return;
    }
  }
  
  public final Location getLastLocation()
  {
    return locationProvider.getLastLocation();
  }
  
  public final void requestLocationUpdates(StatusInfo statusInfo, ListenerHolder<LocationCallback> holder, FusedLocationCallback callback)
    throws RemoteException
  {
    synchronized (locationProvider)
    {
      locationProvider.requestLocationUpdates(statusInfo, holder, callback);
      return;
    }
  }
  
  public final void removeLocationUpdates(ListenerKey<LocationCallback> key, FusedLocationCallback callback)
    throws RemoteException
  {
    locationProvider.removeLocationUpdates(key, callback);
  }
}
