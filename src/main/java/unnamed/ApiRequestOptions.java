/*
 * Immutable-style holder for an account, a scope set and a per-API map of scope holders, built
 * once by the constructor. The constructor wraps the scopes and merges them with every API's
 * scopes into allScopes, so later reads need no merging. Only requestId can change after
 * construction, through its setter.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.signin.SignInOptions;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the account, scopes and client settings used when connecting an API client.
 */

public final class ApiRequestOptions {

    public final Account account;
    public final Set<Scope> scopes;
    /**
     * Union of scopes and the scopes of every ScopeHolder in apiClients, computed once in the
     * constructor, so later changes to the apiClients map do not show up here.
     */
    public final Set<Scope> allScopes;
    public final Map<Api<?>, ScopeHolder> apiClients;
    public final String clientName;
    public final String callingPackage;
    public final SignInOptions clientSettings;
    /**
     * Nullable and unset after construction; it is filled in only through setRequestId.
     */
    public Integer requestId;

    public ApiRequestOptions(Account account, Set<Scope> scopes,
                             Map<Api<?>, ScopeHolder> apiClients, int clientSessionId, View viewForPopups, String clientName,
                             String callingPackage, SignInOptions clientSettings) {
        this.account = account;
        // A null argument becomes an empty set, so getScopes never returns null; a non-null set is
        // wrapped read-only, not copied.
        this.scopes = scopes == null ? Collections.<Scope>emptySet() :
                Collections.unmodifiableSet(scopes);
        // The map is kept as passed, with no copy or read-only wrapper; a null argument becomes an
        // empty map so the loop below can iterate it.
        this.apiClients = apiClients == null ? Collections.<Api<?>, ScopeHolder>emptyMap() :
                apiClients;
        this.clientName = clientName;
        this.callingPackage = callingPackage;
        this.clientSettings = clientSettings;

        // Starts from the requested scopes and adds each API's scopes; the HashSet drops a scope
        // named in several places.
        Set<Scope> allScopes = new HashSet<>(this.scopes);
        for (ScopeHolder apiSettings : this.apiClients.values()) {
            allScopes.addAll(apiSettings.scopes);
        }
        this.allScopes = Collections.unmodifiableSet(allScopes);
    }

    public final Account getAccount() {
        return account;
    }

    public final Account getAccountOrDefault() {
        // A new placeholder Account is built on each call when no account was given.
        return account != null ? account : new Account("<<default account>>", "com.google");
    }

    public final Set<Scope> getScopes() {
        return scopes;
    }

    public final Set<Scope> getAllScopes() {
        return allScopes;
    }

    public final Map<Api<?>, ScopeHolder> getApiClients() {
        return apiClients;
    }

    public final String getClientName() {
        return clientName;
    }

    public final String getCallingPackage() {
        return callingPackage;
    }

    public final SignInOptions getClientSettings() {
        return clientSettings;
    }

    public final Integer getRequestId() {
        return requestId;
    }

    public final void setRequestId(Integer requestId) {
        this.requestId = requestId;
    }
}
