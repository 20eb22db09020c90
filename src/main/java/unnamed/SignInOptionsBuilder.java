/*
 * Fluent builder that collects an account, scopes, server client ID, hosted domain and sign-in
 * options into an ApiRequestOptions. Each setter returns the builder for chaining. clientOptions
 * starts as SignInOptions.DEFAULT, and scopes stays null until addScopes is called.
 */
package unnamed;

import com.google.android.gms.signin.SignInOptions;

import android.util.ArraySet;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;

public final class SignInOptionsBuilder {
    public Account account;
    public String serverClientId;
    public SignInOptions clientOptions = SignInOptions.DEFAULT;
    public ArraySet<Scope> scopes;
    public String hostedDomain;

    public final ApiRequestOptions build() {
        // The third to fifth arguments are fixed as null, 0 and null; scopes is passed as null if
        // addScopes was never called.
        return new ApiRequestOptions(this.account, this.scopes, null, 0, null, this.serverClientId, this.hostedDomain, this.clientOptions);
    }

    public final SignInOptionsBuilder setAccount(Account account) {
        this.account = account;
        return this;
    }

    public final SignInOptionsBuilder addScopes(Collection<Scope> scopes) {
        if (this.scopes == null) {
            this.scopes = new ArraySet<Scope>();
        }
        // ArraySet drops duplicate scopes across repeated calls.
        this.scopes.addAll(scopes);
        return this;
    }

    public final SignInOptionsBuilder setServerClientId(String serverClientId) {
        this.serverClientId = serverClientId;
        return this;
    }

    public final SignInOptionsBuilder setHostedDomain(String hostedDomain) {
        this.hostedDomain = hostedDomain;
        return this;
    }
}
