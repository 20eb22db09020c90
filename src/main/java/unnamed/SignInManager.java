/*
 * Joins the sign-in steps for one client: an account accessor with its scopes and a separate
 * signed-in mark, in either order, must both be present before tryCompleteSignIn connects the
 * client. Connection results go to the handler stored under apiKey in the manager's client map,
 * and service-binding results are posted to the manager's handler as a PostResultRunnable instead
 * of being handled in place.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class SignInManager implements ResultCallbacks, ServiceBindingListener {
	public final ApiDescriptor.Client client;
	public final ApiKey<?> apiKey;
	public final ClientManager manager;
	public AccountAccessor signInResult = null;
	public Set<Scope> scopes = null;
	public boolean signedIn = false;

	public SignInManager(ClientManager manager, ApiDescriptor.Client client, ApiKey apiKey) {
		this.manager = manager;
		this.client = client;
		this.apiKey = apiKey;
	}

	public static ApiDescriptor.Client getClient(SignInManager signInManager) {
		return signInManager.client;
	}

	// always marks the manager as signed in, whatever the flag passed
	public static boolean markSignedIn(SignInManager signInManager, boolean signedIn) {
		signInManager.signedIn = true;
		return true;
	}

	public static void completeSignIn(SignInManager signInManager) {
		signInManager.tryCompleteSignIn();
	}

	public static ApiKey getApiKey(SignInManager signInManager) {
		return signInManager.apiKey;
	}

	@Override
	public final void onResult(ConnectionResult result) {
		ReleaseHandler handler = (ReleaseHandler) ClientManager.getClientMap(this.manager)
				.get(this.apiKey);
		handler.onConnectionResult(result);
	}

	@Override
	public final void onAccountAccessor(AccountAccessor signInResult, Set<Scope> scopes) {
		if ((signInResult == null) || (scopes == null)) {
			// A null accessor or scope set is logged and turned into a ConnectionResult with code
			// 4, which goes down the normal connection-result path.
			Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess",
					new Exception());
			onResult(new ConnectionResult(4));
			return;
		}
		this.signInResult = signInResult;
		this.scopes = scopes;
		tryCompleteSignIn();
	}

	@Override
	public final void reportServiceBinding(ConnectionResult result) {
		ClientManager.getHandler(this.manager).post(new PostResultRunnable(this, result));
	}

	public final void tryCompleteSignIn() {
		// If the accessor arrives first, nothing happens here until the signed-in mark is set and
		// completeSignIn runs this again.
		if ((this.signedIn) && (this.signInResult != null)) {
			this.client.connectWithAccount(this.signInResult, this.scopes);
		}
	}
}
