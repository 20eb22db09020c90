/*
 * Wraps a LocationService reached through a ServiceHolder to register and remove location
 * callbacks, read the app's last known location and toggle mock mode. Additions and removals alike
 * go to the service as a FusedLocationRequest through registerListener. Holders live in two maps
 * keyed by listener key, each locked on the map itself, so one key maps to one holder across
 * calls. RemoteException becomes IllegalStateException except where a method declares it.
 */
package unnamed;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.location.Location;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class LocationClient {

  public final Context context;
  public final ServiceHolder<LocationService> apiProvider;
  public final Map<ListenerKey<LocationListener>, ListenerRegistration> locationCallbacks = new HashMap<>();

  public final Map<ListenerKey<LocationCallback>, ClientHolder> listenerRegistrations = new HashMap<>();
  /**
   * Reflects only the last setMockMode call that the service accepted; restoreMockMode reads it to
   * decide whether to switch back.
   */
  public boolean mockEnabled = false;

  public LocationClient(Context context, ServiceHolder<LocationService> holder) {
    this.context = context;
    apiProvider = holder;
  }

  public final Location getLastLocation() {
    apiProvider.unbind();
    try {
      return apiProvider.getService().getLastLocation(context.getPackageName());
    }
    catch (RemoteException exception) {
      throw new IllegalStateException(exception);
    }
  }

  /**
   * For every stored holder, a request built with a null second argument is sent before the maps
   * are emptied. A RemoteException midway stops the loop before clear() runs, so the remaining
   * holders stay stored.
   */
  public final void removeAllListeners() {
    try {
      synchronized (locationCallbacks) {
        for (ListenerRegistration registration : locationCallbacks.values()) {
          if (registration != null) {
            FusedLocationRequest request = FusedLocationRequest.forListener(registration, null);
            apiProvider.getService().registerListener(request);
          }
        }
        locationCallbacks.clear();
      }

      synchronized (listenerRegistrations) {
        for (ClientHolder registration : listenerRegistrations.values()) {
          if (registration != null) {
            FusedLocationRequest request = FusedLocationRequest.forCallback(registration, null);
            apiProvider.getService().registerListener(request);
          }
        }

        listenerRegistrations.clear();
      }
    }
    catch (RemoteException exception) {
      throw new IllegalStateException(exception);
    }
  }

  public void requestLocationUpdates(
      StatusInfo statusInfo,
      ListenerHolder<LocationCallback> callback,
      FusedLocationCallback locationCallback) throws RemoteException {

    apiProvider.unbind();
    ClientHolder registration = getOrCreateListener(callback);
    final LocationService service = apiProvider.getService();
    // The leading 1 goes to the service in one request together with the holder's binder and the
    // optional FusedLocationCallback's binder; a null FusedLocationCallback sends a null binder.
    FusedLocationRequest request = new FusedLocationRequest(
        1,
        statusInfo,
        null,
        null,
        registration.asBinder(),
        locationCallback != null ? locationCallback.asBinder() : null);

    service.registerListener(request);
  }

  public void restoreMockMode() {
    if (mockEnabled) {
      try {
        setMockMode(false);
      }
      catch (RemoteException exception) {
        throw new IllegalStateException(exception);
      }
    }
  }

  public void removeLocationUpdates(
      ListenerKey<LocationCallback> listenerKey,
      FusedLocationCallback locationCallback) throws RemoteException {
    apiProvider.unbind();
    Preconditions.checkNotNull(listenerKey, "Invalid null listener key");
    synchronized (listenerRegistrations) {
      ClientHolder registration = listenerRegistrations.remove(listenerKey);
      // An unknown key sends nothing; a known one is removed and closed before the removal request
      // goes out.
      if (registration != null) {
        registration.close();
        FusedLocationRequest request = FusedLocationRequest.forCallback(
            registration,
            locationCallback);
        apiProvider.getService().registerListener(request);
      }
    }
  }

  public void setMockMode(boolean isMockMode) throws RemoteException {
    apiProvider.unbind();
    apiProvider.getService().setMockMode(isMockMode);
    // Set only after the service call returns, so a thrown RemoteException leaves the flag at its
    // old value.
    mockEnabled = isMockMode;
  }

  public final ClientHolder getOrCreateListener(ListenerHolder<LocationCallback> callback) {
    synchronized (listenerRegistrations) {
      ClientHolder registration = listenerRegistrations.get(callback.getKey());
      // An existing holder for the same key is reused, so repeated requests with one listener
      // share one ClientHolder.
      if (registration == null) registration = new ClientHolder(callback);

      listenerRegistrations.put(callback.getKey(), registration);
      return registration;
    }
  }
}
