/*
 * A Runnable that gets the host's service through ActivityController.getService, calls prepare,
 * then fetches the service again and passes the stored item and argument to process.
 */
package unnamed;

public final class ScheduledAction implements Runnable {
    public ActivityController host;
    public DataModel item;
    public ParcelableRecord argument;

    public ScheduledAction(ActivityController host, DataModel item, ParcelableRecord argument) {
        this.host = host;
        this.item = item;
        this.argument = argument;
    }

    @Override
    public final void run() {
        ActivityController.getService(this.host).prepare();
        ActivityController.getService(this.host).process(this.item, this.argument);
    }
}
