/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for transfers, bank transfers, account names and merchant payments.
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

final class PaymentRoutes {
    private PaymentRoutes() { }

    static void install(LocalApiServer s) {
    }
}
