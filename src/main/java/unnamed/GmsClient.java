/*
 * Base for Google Play services clients that adds an account and a scope set to BaseClient. The
 * short constructor fills in client settings from the context and the shared ApiInstance, and
 * throws if either listener is null. The full constructor wraps each listener in a delegate and
 * takes the calling package, account and scopes from the request options. Account and scopes are
 * fixed at construction and returned as they are by the getters.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.Preconditions;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public abstract class GmsClient<T extends IInterface> extends BaseClient<T> implements ApiSpec.Client, ScopedClient {
    public final Account account;
    public final Set<Scope> scopes;

    public GmsClient(Context context, Looper handler, int connectionCallbacks, ApiRequestOptions onConnectionFailedListener, GoogleApiClient.ConnectionCallbacks then, GoogleApiClient.OnConnectionFailedListener responses) {
        this(context, handler, ClientSettings.fromContext(context), ApiInstance.getInstance(), connectionCallbacks, onConnectionFailedListener, (GoogleApiClient.ConnectionCallbacks) Preconditions.checkNotNull(then), (GoogleApiClient.OnConnectionFailedListener) Preconditions.checkNotNull(responses));
    }

    public GmsClient(Context context, Looper handler, ClientSettings settings, ApiInstance object, int clientVersion, ApiRequestOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A null listener is passed on as null rather than wrapped, so BaseClient gets no delegate
        // for it.
        super(context, handler, settings, object, clientVersion, connectionCallbacks == null ? null : new ConnectionCallbacksDelegate(connectionCallbacks), connectionFailedListener == null ? null : new ConnectionFailedDelegate(connectionFailedListener), options.getCallingPackage());
        this.account = options.getAccount();
        Set<Scope> allRequestScopes = options.getAllScopes();
        filterScopes(allRequestScopes);
        for (Scope scope : allRequestScopes) {
            if (!allRequestScopes.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        this.scopes = allRequestScopes;
    }

    @Override
    public ParcelableEntry[] getApiFeatures() {
        // No optional API features are declared by default; the array is empty, never null.
        return new ParcelableEntry[0];
    }

    @Override
    public final Set<Scope> getScopes() {
        return this.scopes;
    }

    public Set<Scope> filterScopes(Set<Scope> inScopes) {
        // Default returns the given set itself, unchanged.
        return inScopes;
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }
}
