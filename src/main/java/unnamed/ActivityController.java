/*
 * Wraps a Service and exposes it through a static getter, for callers that hold only the
 * controller.
 */
package unnamed;

/** Holds the measurement service the queued tasks prepare and hand their events to. */
public class ActivityController {
    /** The measurement service side the tasks talk to. */
    public interface Service {
        void prepare();
        void connect();
        void process(DataModel data);
        void process(DataModel data, ParcelableRecord appInfo);
        /**
         * Returns the Client whose fetchAppInstanceId the tasks call.
         */
        Client getClient();
    }

    /** The remote client that answers the app instance id. */
    public interface Client {
        String fetchAppInstanceId(String appId);
    }

    public final Service service;

    /**
     * The service is fixed at construction and never replaced.
     */
    public ActivityController(Service service) {
        this.service = service;
    }

    public static Service getService(ActivityController controller) {
        return controller.service;
    }
}
