package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

/** Play services' ApiExceptionUtil: the exception a failed Status stands for. */
public final class StatusExceptions {
    public static Exception toException(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
