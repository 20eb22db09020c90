/*
 * Pairs a MeasurementHelper with a connecting flag, which the static setter changes for callers
 * that hold only the host.
 */
package unnamed;

/** Connects the measurement helper to its service; connecting is true while a bind is under way. */
public class ServiceHost {
    public final MeasurementHelper helper;
    public final MeasurementHelper service;
    public boolean connecting;

    public ServiceHost(MeasurementHelper helper) {
        this.helper = helper;
        // Both fields hold the one helper passed to the constructor.
        this.service = helper;
    }

    public static void setConnecting(ServiceHost host, boolean connecting) {
        host.connecting = connecting;
    }
}
