/*
 * A read-only view of an error reply, whose message text and code both come back as strings.
 */
package unnamed;

/** An error the API answered with: its code and message. */
public interface ApiError {
    String getMessage();
    String getCode();
}
