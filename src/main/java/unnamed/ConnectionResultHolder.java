package unnamed;

/**
 * Immutable pairing of a connection result with an error code.
 */
public final class ConnectionResultHolder {

    public final cm connectionResult;
    public final int errorCode;

    public ConnectionResultHolder(cm cr, int code) {
        // ls.l runs on the result before it is stored.
        ls.l(cr);
        connectionResult = cr;
        errorCode = code;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final cm getConnectionResult() {
        return connectionResult;
    }
}
