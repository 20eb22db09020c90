/*
 * Holds a mutable set of Google API scopes, null until assigned.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ScopeHolder {
  
  public Set<Scope> scopes;
}
