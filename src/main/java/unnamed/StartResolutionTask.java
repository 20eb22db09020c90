/*
 * Runnable that acts only while its owner is started and tries to resolve a failed connection in
 * this order. It launches the result's own resolution through GoogleApiActivity, or shows the
 * availability error dialog for a user-resolvable code, or, for code 18, shows an updating dialog
 * and registers an update receiver holding a DialogDismissTask for it. Otherwise it reports the
 * failure back to the owner.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import android.app.Dialog;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class StartResolutionTask implements Runnable {

	public final ResolvingLifecycleCallback owner;
	public final ConnectionResultHolder result;

	public StartResolutionTask(ResolvingLifecycleCallback owner, ConnectionResultHolder result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {

		if (!owner.started) {
			return;
		}

		ConnectionResult connectionResult = result.getConnectionResult();

		if (connectionResult.hasResolution()) {
			// Request code 1 marks the resolution launch; the error dialog below uses 2.
			owner.a.startActivityForResult(
					GoogleApiActivity.zaa(owner.b(), connectionResult.getResolution(),
							result.getErrorCode(), false), 1);
		} else if (owner.availability.isUserResolvableError(connectionResult.getErrorCode())) {
			owner.availability.showErrorDialogFragment(owner.b(), owner.a, connectionResult
					.getErrorCode(), 2, owner);
		} else if (connectionResult.getErrorCode() == 18) {

			final Dialog dialog = ApiAvailability.showUpdatingDialog(owner.b(), owner);

			ApiAvailability.registerUpdateReceiver(owner.b().getApplicationContext(),
					new DialogDismissTask(this, dialog));
		} else {
			owner.reportConnectionFailure(connectionResult, result.getErrorCode());
		}
	}
}
