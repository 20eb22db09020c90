/*
 * Callable that connects the controller's service, then fetches the app instance id for the
 * record's id and returns it as the result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public ParcelableRecord appInfo;
    public ActivityController service;

    public AppInstanceIdCallable(ActivityController activityController, ParcelableRecord parcelableRecord) {
        this.service = activityController;
        this.appInfo = parcelableRecord;
    }

    @Override
    public final Object call() throws Exception {
        // connect is called on every call, before the client is asked for the id.
        ActivityController.getService(this.service).connect();
        return ActivityController.getService(this.service).getClient().fetchAppInstanceId(this.appInfo.id);
    }
}
