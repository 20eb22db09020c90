package unnamed;

/**
 * An answer of the QR service that carries no data, only its success status and message (as to a
 * deletion).
 */
public class SuccessResponse extends ApiResponse {
}
