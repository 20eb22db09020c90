/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for cards, banks and mandates of a user, subscriptions and wallet tokens.
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

final class CardRoutes {
    private CardRoutes() { }

    static void install(LocalApiServer s) {
    }
}
