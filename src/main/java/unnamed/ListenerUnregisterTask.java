/*
 * Continuation that returns null when the previous task's Boolean result is true, and otherwise
 * fails with an ApiException carrying status code 13 and an "already unregistered" message.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;

import com.google.android.gms.common.api.Status;

public final class ListenerUnregisterTask implements TaskOperation {

    @Override
    public final Object apply(TaskRequest taskRequest) throws Exception {
        if (((Boolean) taskRequest.getResult()).booleanValue()) {
            return null;
        }
        throw new ApiException(new Status(13, "listener already unregistered"));
    }

}
