/*
 * Connects to Play services' location manager service. GmsClient does the binding with 23 and the
 * options passed up to it. This class names the interface descriptor and wraps the returned binder
 * in GoogleLocationManagerServiceProxy. serviceProvider lets other code reach the connected
 * service through getService, which throws when the client is not connected.
 */
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

/** The client of Play services' location service: the service interface reached through serviceProvider. */
public abstract class BaseLocationClient extends GmsClient<LocationService> {
    public final ServiceHolder<LocationService> serviceProvider = new ServiceHolder<LocationService>() {
        @Override
        public LocationService getService() throws DeadObjectException {
            return BaseLocationClient.this.getService();
        }

        @Override
        public void unbind() {
            checkConnected();
        }
    };

    public BaseLocationClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                              GoogleApiClient.OnConnectionFailedListener failedListener, String name, ApiRequestOptions options) {
        super(context, looper, 23, options, connectionCallbacks, failedListener);
    }

    /** The location service takes no account: the connection needs none. */
    @Override
    public void connectWithAccount(AccountAccessor account, Set<Scope> scopes) {
    }

    @Override
    public String getDescriptor() {
        // Must match the remote service's descriptor, or the interface token check on binder calls
        // fails.
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public LocationService createServiceInterface(IBinder binder) {
        // The binder comes from the service connection, and the proxy sends each call across it.
        return new GoogleLocationManagerServiceProxy(binder);
    }
}
