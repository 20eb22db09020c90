/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for notifications, blocked funds, issue reports, QR codes and location updates.
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

final class ActivityRoutes {
    private ActivityRoutes() { }

    static void install(LocalApiServer s) {
    }
}
