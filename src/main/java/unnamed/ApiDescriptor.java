/*
 * AnyClient is a marker with no methods. Client adds the single call that connects with an account
 * accessor and a set of scopes.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/** The client types of a Play services API. */
public final class ApiDescriptor {
    /** Any API client. */
    public interface AnyClient {
    }

    /** A client that connects with the signed-in account and its scopes. */
    public interface Client extends AnyClient {
        void connectWithAccount(AccountAccessor account, Set<Scope> scopes);
    }
}
