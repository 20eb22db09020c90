/*
 * Part of LocalApiServer, the local stand-in for the app's backend: the routes for sign-up (register, verify the OTP).
 * State lives in LocalApiServer; these handlers read and change it under its lock.
 */
package localserver;

final class SignUpRoutes {
    private SignUpRoutes() { }

    static void install(LocalApiServer s) {
    }
}
