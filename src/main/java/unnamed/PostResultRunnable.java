/*
 * Runnable that carries a ConnectionResult to a SignInManager. run checks isSuccess and then
 * either marks the manager signed in and completes sign-in, or passes the failed result to
 * onResult.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Hands a service-binding result to the sign-in manager on its handler: success signs in, failure is reported. */
public final class PostResultRunnable implements Runnable {
    public final SignInManager manager;
    public final ConnectionResult result;

    public PostResultRunnable(SignInManager manager, ConnectionResult result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.isSuccess()) {
            SignInManager.markSignedIn(manager, true);
            SignInManager.completeSignIn(manager);
        } else {
            manager.onResult(result);
        }
    }
}
