/*
 * Callbacks that receive either an account accessor with its set of scopes or a ConnectionResult.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public interface ResultCallbacks {
    void onAccountAccessor(AccountAccessor accountAccessor, Set<Scope> set);

    void onResult(ConnectionResult connectionResult);
}
