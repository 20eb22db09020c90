/*
 * Runnable that, when run, resolves the service through ActivityController.getService and calls
 * prepare and then process with the stored event and options. getService is called again for each
 * of the two steps.
 */
package unnamed;

public final class ServiceDispatchTask implements Runnable {

    public ActivityController service;
    public DataModel event;
    public ParcelableRecord options;

    public ServiceDispatchTask(ActivityController service, DataModel event, ParcelableRecord options) {
        this.service = service;
        this.event = event;
        this.options = options;
    }

    @Override
    public final void run() {
        ActivityController.getService(this.service).prepare();
        ActivityController.getService(this.service).process(this.event, this.options);
    }

}
