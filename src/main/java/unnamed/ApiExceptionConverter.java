/*
 * Keeps no fields, so one instance can serve every caller. Each Status goes straight to the Play
 * services helper.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

/**
 * Converts a {@link Status} into the matching exception.
 */

public final class ApiExceptionConverter implements StatusExceptionConverter {

    @Override
    public final Exception createException(Status status) {
        // Only forwards the status; which exception comes back is decided by ApiExceptionUtil.
        return ApiExceptionUtil.fromStatus(status);
    }
}
