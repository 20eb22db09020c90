/*
 * Resolution callback that reports connection outcomes to its client's result handler:
 * availability is reported as success, and a resolution result is forwarded before the client's
 * failure hook runs.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import android.os.Bundle;

public final class ConnectionFailureHandler extends ResolutionCallback {
    public BaseClient client;

    public ConnectionFailureHandler(BaseClient baseClient, int i, Bundle bundle) {
        super(baseClient, i, null);
        this.client = baseClient;
    }

    @Override
    public final boolean isAvailable() {
        this.client.resultHandler.handleResult(ConnectionResult.RESULT_SUCCESS);
        return true;
    }

    @Override
    public final void onResolutionResult(ConnectionResult connectionResult) {
        this.client.resultHandler.handleResult(connectionResult);
        // Runs after the handler has seen the result, so the handler is told first.
        this.client.onResolutionFailed(connectionResult);
    }
}
