/*
 * Runnable that passes a stored ConnectionResult to its ReleaseHandler through onConnectionResult
 * when run.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class CallbackRunner implements Runnable {

	public ReleaseHandler owner;
	public ConnectionResult result;

	public CallbackRunner(ReleaseHandler owner, ConnectionResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		owner.onConnectionResult(result);
	}
}
