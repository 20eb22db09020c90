/*
 * Base for a callback tied to a LifecycleHost, used while connection failures are being resolved.
 * Cancelling a resolution dialog is treated as a failed connection. Subclasses supply the failure
 * report and the end-of-resolution step. b() looks up the host's current activity through a on
 * every call.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;

/**
 * A lifecycle callback that resolves connection failures while its activity is started (as Play
 * services' resolving LifecycleCallback): a is its lifecycle host, b() the host's activity.
 */
public abstract class ResolvingLifecycleCallback implements DialogInterface.OnCancelListener {
    public final LifecycleHost a;
    public final ApiAvailability availability;
    public boolean started;

    public ResolvingLifecycleCallback(LifecycleHost host, ApiAvailability availability) {
        this.a = host;
        this.availability = availability;
    }

    public final Activity b() {
        return a.getLifecycleActivity();
    }

    /** A failure the user can't resolve goes back to the client that failed. */
    public abstract void reportConnectionFailure(ConnectionResult result, int clientId);

    /** Resolution is over (resolved, cancelled or reported). */
    public abstract void finish();

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel is reported as a CANCELED ConnectionResult with client id -1, and finish runs
        // only after that report.
        reportConnectionFailure(new ConnectionResult(ConnectionResult.CANCELED), -1);
        finish();
    }
}
