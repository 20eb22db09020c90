/*
 * Static holders guarded by the class lock. Each getter and setter synchronizes on its own, so a
 * token and expiry written by separate calls can be read half-updated. Before any set, token and
 * mode are null and expiry is 0.
 */
package unnamed;

/**
 * ApiClient's in-memory copy of the access token, its expiry (epoch ms) and the mode it was
 * issued for.
 */
public final class SessionStore {
    private static String token;
    private static long expiry;
    private static ApiClient.PaymentMode mode;

    public static synchronized String getToken() {
        return token;
    }

    public static synchronized void setToken(String value) {
        token = value;
    }

    public static synchronized long getExpiry() {
        return expiry;
    }

    public static synchronized void setExpiry(long value) {
        expiry = value;
    }

    public static synchronized ApiClient.PaymentMode getMode() {
        return mode;
    }

    public static synchronized void setMode(ApiClient.PaymentMode value) {
        mode = value;
    }
}
