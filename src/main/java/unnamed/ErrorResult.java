/*
 * Sets status to "error" and keeps the given message; both fields belong to
 * RegistrationFailureEvent.
 */
package unnamed;

/**
 * A failure found on the device, with the message to show.
 */
public class ErrorResult extends RegistrationFailureEvent {
    public ErrorResult(String message) {
        this.status = "error";
        this.message = message;
    }
}
