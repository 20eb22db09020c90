/*
 * Runnable that, while holding the host's lock, clears the host's connecting flag and binds the
 * binding to the service only if the service is not already connected.
 */
package unnamed;

public final class ServiceConnectTask implements Runnable {
    public ServiceHost manager;

    public ServiceBinding binding;

    public ServiceConnectTask(ServiceHost manager, ServiceBinding binding){
        this.manager = manager;
        this.binding = binding;
    }

    @Override
    public final void run() {
        // Locking on the host keeps the flag change and the connection check together.
        synchronized (manager) {
            ServiceHost.setConnecting(manager, false);
            if(!manager.service.isConnected()){
                manager.service.getLogger().getInfoLogger().log("Connected to remote service");
                manager.service.bind(binding);
            }
        }
    }
}
