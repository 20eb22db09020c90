/*
 * Binder interface to a remote measurement service whose calls fetch events, properties and the
 * app instance id, and send events, properties and callbacks. Most of its methods take a
 * ParcelableRecord or a package name. Every method can throw RemoteException when the remote call
 * fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ServiceBinding extends IInterface {
    List<DataModel> getEvents(String origin, String name, ParcelableRecord appInfo) throws RemoteException;

    List<DataModel> getEventsForPackage(String packageName, String origin, String name) throws RemoteException;

    /**
     * AppInstanceIdFetcher calls this while holding a lock and accepts a null result, which it
     * stores without copying it onward.
     */
    String getAppInstanceId(ParcelableRecord appInfo) throws RemoteException;

    byte[] getEventData(UserEvent event, String packageName) throws RemoteException;

    /**
     * includeAll is passed to the service as given; the implementation decides its effect.
     */
    List<UserProperty> getMeasurements(String packageName, String origin, String name, boolean includeAll) throws RemoteException;

    List<UserProperty> getUserProperties(String origin, String name, boolean includeAll, ParcelableRecord appInfo) throws RemoteException;

    List<UserProperty> getSessionProperties(ParcelableRecord appInfo, boolean includeAll) throws RemoteException;

    void logEvent(UserProperty userProperty, ParcelableRecord appInfo) throws RemoteException;

    void registerCallback(ParcelableRecord appInfo) throws RemoteException;

    void removeEventListener(DataModel dataModel) throws RemoteException;

    void setConditionalEvent(long timestamp, String name, String value, String packageName) throws RemoteException;

    void setEventListener(UserEvent event, ParcelableRecord appInfo) throws RemoteException;

    void setUserProperty(UserEvent event, String packageName, String origin) throws RemoteException;

    void addEventListener(DataModel dataModel, ParcelableRecord appInfo) throws RemoteException;

    void unregisterCallback(ParcelableRecord appInfo) throws RemoteException;
}
