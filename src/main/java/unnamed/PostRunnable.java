/*
 * Has the owner's service prepare and then process the stored request with the stored listener,
 * fetching the service through ActivityController.getService for each call.
 */
package unnamed;

public final class PostRunnable
        implements Runnable {
    public ActivityController owner;
    public ParcelableRecord listener;
    public DataModel request;

    public PostRunnable(ActivityController activity, DataModel dataModel, ParcelableRecord parcelableRecord) {
        this.owner = activity;
        this.request = dataModel;
        this.listener = parcelableRecord;
    }

    public final void run()
    {
        ActivityController.getService(owner).prepare();
        ActivityController.getService(owner).process(request, listener);
    }
}
