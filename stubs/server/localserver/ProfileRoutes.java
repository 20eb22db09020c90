/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for the profile (photo, name and address requests, BVN, KYC levels).
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

final class ProfileRoutes {
    private ProfileRoutes() { }

    static void install(LocalApiServer s) {
    }
}
