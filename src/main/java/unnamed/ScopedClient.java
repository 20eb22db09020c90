/*
 * Exposes the set of Scope objects this client holds.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/** A client that has the scopes it was granted. */
public interface ScopedClient {
    Set<Scope> getScopes();
}
