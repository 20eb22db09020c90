/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for wallet funding, payouts to a bank and pay codes.
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

final class PayoutRoutes {
    private PayoutRoutes() { }

    static void install(LocalApiServer s) {
    }
}
