/*
 * Runnable that writes timeoutMillis into the service's session config preference and then logs
 * the new duration through its info logger.
 */
package unnamed;

public final class SessionTimeoutTask implements Runnable {

    public EventLogger service;
    public long timeoutMillis;

    public SessionTimeoutTask(EventLogger service, long timeoutMillis) {
        this.service = service;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        this.service.getSessionConfig().timeoutPreference.setValue(timeoutMillis);
        this.service.getLogger().getInfoLogger().log("Session timeout duration set", timeoutMillis);
    }
}
