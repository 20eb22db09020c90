/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for the services (categories, telcos, Magento and Nebula orders, look-ups).
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

final class ServiceRoutes {
    private ServiceRoutes() { }

    static void install(LocalApiServer s) {
    }
}
