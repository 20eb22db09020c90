/*
 * Delivers a connection outcome for a BaseClient, deciding from the stored error code and extras
 * whether to report a ConnectionResult through the subclass's onResolutionResult. Each branch that
 * acts first puts the owner into state 1 through BaseClient.setState.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import android.app.PendingIntent;
import android.os.Bundle;

public abstract class ResolutionCallback extends ListenerCallbackProxy {
    public BaseClient owner;
    public int errorCode;
    public Bundle extras;

    public ResolutionCallback(BaseClient owner, int errorCode, Bundle extras) {
        super(owner, Boolean.valueOf(true));
        this.owner = owner;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    public abstract boolean isAvailable();

    public abstract void onResolutionResult(ConnectionResult connectionResult);

    @Override
    public final void deliverTo(Object obj) {
        PendingIntent pendingIntent = null;
        // A null value only resets the owner's state, and error code 10 resets it and then throws.
        // Any other non-zero code is reported with the pendingIntent from extras when present.
        // Code 0 reports code 8 only when isAvailable returns false and otherwise does nothing
        // here.
        if (((Boolean) obj) == null) {
            BaseClient.setState(this.owner, 1, null);
        } else if (this.errorCode != 0) {
            if (this.errorCode == 10) {
                BaseClient.setState(this.owner, 1, null);
                throw new IllegalStateException("A fatal developer error has occurred. Check the logs for further information.");
            }
            BaseClient.setState(this.owner, 1, null);
            if (this.extras != null) {
                pendingIntent = (PendingIntent) this.extras.getParcelable("pendingIntent");
            }
            onResolutionResult(new ConnectionResult(this.errorCode, pendingIntent));
        } else if (!isAvailable()) {
            BaseClient.setState(this.owner, 1, null);
            onResolutionResult(new ConnectionResult(8, null));
        }
    }
}
