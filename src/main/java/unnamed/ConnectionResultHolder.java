/*
 * Pairs a non-null ConnectionResult with a separate integer code; both are set once in the
 * constructor and never change.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResultHolder {

    public final ConnectionResult connectionResult;
    /**
     * Kept apart from the result's own code; the constructor puts no limit on its value.
     */
    public final int errorCode;

    public ConnectionResultHolder(ConnectionResult cr, int code) {
        // Preconditions.checkNotNull runs on the result before it is stored.
        Preconditions.checkNotNull(cr);
        connectionResult = cr;
        errorCode = code;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
