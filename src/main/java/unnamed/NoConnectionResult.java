/*
 * An ErrorResult carrying a fixed message that asks the user to check their connection.
 */
package unnamed;

/**
 * The request was not sent because the device is offline.
 */
public class NoConnectionResult extends ErrorResult {
    public NoConnectionResult() {
        super("No internet connection. Check your connection and try again.");
    }
}
