package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Immutable pairing of a connection result with an error code.
 */
public final class ConnectionResultHolder {

    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionResultHolder(ConnectionResult cr, int code) {
        // ls.l runs on the result before it is stored.
        ls.l(cr);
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
