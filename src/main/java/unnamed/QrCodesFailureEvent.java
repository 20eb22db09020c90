package unnamed;

/**
 * The QR service's error answer to a request for the user's codes.
 */
public class QrCodesFailureEvent extends RegistrationFailureEvent {
}
